/*
 * Exercises MainActivity's card grid, title-bar popup menu, side drawer and overlay-permission
 * banner under Robolectric. The grid shows four sample entries, and a second launch does not add
 * them again. Menu item 0 empties the grid after a confirm dialog, and menu item 1 finishes every
 * open screen. The helpers read the grid's adapter, choose a popup item by index through the
 * shadow's click listener, and press a button of the latest alert dialog before running the queued
 * main-thread work.
 */
package com.rensalia.sdcalltool;

import static com.rensalia.sdcalltool.TestHelper.idle;
import static com.rensalia.sdcalltool.TestHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupMenu;

import com.rensalia.sdcalltool.AD.ADSDK;
import com.rensalia.sdcalltool.Activity.AddCallActivity;
import com.rensalia.sdcalltool.Activity.MainActivity;
import com.rensalia.sdcalltool.AddAlarm.NowTime;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ListAdapter adapter(MainActivity activity) {
        return ((GridView) activity.findViewById(R.id.id_gridview)).getAdapter();
    }

    /**
     * Opens the popup from title-bar child 2, then calls the registered listener directly with the
     * menu item at that index.
     */
    private static void chooseMenu(MainActivity activity, int item) {
        TestHelper.clickTitleBar(activity, 2);
        PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popupMenu).getOnMenuItemClickListener().onMenuItemClick(popupMenu.getMenu().getItem(item));
    }

    private static void answerLatestDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void listShowsSamplesOnFirstLaunchOnlyAndPlaceholderWhenEmpty() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListAdapter adapter = adapter(activity);
        assertEquals(4, adapter.getCount());
        String[] names = {"老板", "刘经理", "大客户", "家人"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], text(adapter.getView(i, null, null), R.id.tv_name));
        }
        assertEquals("0755-88888888", text(adapter.getView(2, null, null), R.id.tv_phone));
        assertEquals(View.GONE, activity.findViewById(R.id.id_empty).getVisibility());
        EventBus.getDefault().post(new NowTime());

        // A second launch still shows four entries, so the samples are not added a second time.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, adapter(again).getCount());

        // Clicking a card opens AddCallActivity with a non-empty callID extra.
        adapter.getView(0, null, null).performClick();
        Intent edit = shadowOf(again).getNextStartedActivity();
        assertEquals(AddCallActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("callID").length() > 0);

        // Menu item 0 asks for confirmation first: the negative button keeps all four entries, and
        // the positive button removes them all and shows the empty placeholder.
        chooseMenu(again, 0);
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, adapter(again).getCount());
        chooseMenu(again, 0);
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, adapter(again).getCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void exitFromMenuClosesEveryScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddCallActivity editor = Robolectric.buildActivity(AddCallActivity.class).setup().get();
        // Exit finishes both the main screen and an editor that was opened on its own, so it
        // reaches activities beyond the one that called it.
        chooseMenu(activity, 1);
        assertTrue(activity.isFinishing());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void drawerShowsVersionAndItsEntriesWork() {
        // checkActivities(true) makes startActivity throw for intents that no activity resolves.
        // That is how the mail button reaches its no-app toast and the update button starts
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.clickTitleBar(activity, 0);
        DrawerLayout drawerLayout = activity.findViewById(R.id.id_drawlayout);
        for (int i = 0; i < 20; i++) { // the host draws no frames: run the drawer's animation steps
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawerLayout.computeScroll();
        }
        // Twenty 50 ms steps give the drawer one simulated second, after which it is fully open
        // and shows the version text.
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals("当前版本：1.0.0", text(activity.getWindow().getDecorView(), R.id.id_version));

        activity.findViewById(R.id.id_bt_quetion).performClick();
        assertEquals("没有找到可以发送邮件的应用", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.id_bt_update).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The privacy entry passes its page name and URL as the title and url extras.
        activity.findViewById(R.id.id_private).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("《隐私政策》", page.getStringExtra("title"));
        assertEquals(ADSDK.HOST + "/private.html", page.getStringExtra("url"));

        // With the check turned off, the mail intent is recorded; its subject carries the app
        // version and its body the device model.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        activity.findViewById(R.id.id_bt_quetion).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("模拟来电意见反馈 版本1.0.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("手机型号：" + android.os.Build.MODEL));

        // Exit from the drawer also asks for confirmation: the negative button keeps the activity,
        // and the positive button finishes it.
        activity.findViewById(R.id.id_bt_exit).performClick();
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.id_bt_exit).performClick();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlayBannerShowsUntilGrantedAndOpensTheSetting() {
        // The banner shows while overlay drawing is denied, and clicking it opens the overlay
        // settings screen; once permission is granted, the banner hides on the next resume.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View banner = activity.findViewById(R.id.id_tip_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
