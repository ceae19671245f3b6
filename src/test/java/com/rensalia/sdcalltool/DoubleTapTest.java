/*
 * Covers the double-tap live-wallpaper feature. On the main screen, a switch leads the user
 * through the overlay permission, a tip dialog, an image permission request and the live-wallpaper
 * chooser. The wallpaper service's engine shows a call only when two taps come close together.
 * Robolectric's shadow settings, permission grants and wallpaper manager supply the device state,
 * and the looper clock is moved forward to control how far apart the taps are.
 */
package com.rensalia.sdcalltool;

import static com.rensalia.sdcalltool.TestHelper.idle;
import static com.rensalia.sdcalltool.TestHelper.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;
import android.widget.Switch;

import com.rensalia.sdcalltool.Activity.MainActivity;
import com.rensalia.sdcalltool.AddAlarm.CallWallpaperService;
import com.rensalia.sdcalltool.Bean.CallBean;
import com.rensalia.sdcalltool.Bean.CallBeanSqlUtil;
import com.rensalia.sdcalltool.Util.DataUtil;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoubleTapTest {

    @Test
    public void switchAsksThenOffersTheWallpaperAndTurnsOff() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The switch is found as the second child of the safe-layout row, so this index depends on
        // the order of that layout.
        Switch safeSwitch = (Switch) ((ViewGroup) activity.findViewById(R.id.id_safe_layout)).getChildAt(1);
        // Without overlay permission the switch stays off and the overlay settings screen opens
        // instead.
        safeSwitch.performClick();
        assertFalse(safeSwitch.isChecked());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        safeSwitch.performClick();
        // The negative button on the tip dialog leaves the switch off, and getShowTip then reports
        // false.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(safeSwitch.isChecked());
        assertFalse(DataUtil.getShowTip(activity));

        safeSwitch.performClick();
        // The positive button leads to a READ_MEDIA_IMAGES request; passing a denial back through
        // onRequestPermissionsResult keeps the switch off and shows the storage toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(safeSwitch.isChecked());
        assertEquals("软件需要申请存储权限才可以正常运行哦！'", ShadowToast.getTextOfLatestToast());

        // Once both permissions are granted and an 8x8 bitmap is the current wallpaper, the switch
        // saves a bitmap file at the path that getSaveBitmap returns and opens the live-wallpaper
        // chooser for CallWallpaperService.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                "android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        wallpaperManager.setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        safeSwitch.performClick();
        assertTrue(new File(DataUtil.getSaveBitmap(activity)).isFile());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName wallpaper = new ComponentName(activity, CallWallpaperService.class);
        assertEquals(wallpaper, chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // When that service is the wallpaper component, a pause and resume turns the switch on;
        // turning it off then clears the saved bitmap path to an empty string.
        wallpaperManager.setWallpaperComponent(wallpaper);
        controller.pause().resume();
        assertTrue(safeSwitch.isChecked());
        safeSwitch.performClick();
        assertEquals("", DataUtil.getSaveBitmap(activity));
    }

    @Test
    public void twoQuickTapsShowTheFirstEntrysCall() {
        // Two entries are stored so the test can tell which one a double tap picks; the first
        // entry added is the one expected.
        CallBeanSqlUtil.getInstance().add(new CallBean(null, "1", "Style2", "刘经理", "10086", false));
        CallBeanSqlUtil.getInstance().add(new CallBean(null, "2", "Style3", "家人", "10010", false));
        WallpaperService.Engine engine = Robolectric.setupService(CallWallpaperService.class).onCreateEngine();
        // Two taps spaced one millisecond more than the double-tap window apart count as two
        // single taps, so nothing is shown.
        engine.onCommand(WallpaperManager.COMMAND_TAP, 0, 0, 0, null, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DataUtil.getDoubleLauncherTime(RuntimeEnvironment.getApplication()) + 1));
        engine.onCommand(WallpaperManager.COMMAND_TAP, 0, 0, 0, null, false);
        idle();
        assertNull(shownDialog());

        // The previous tap opened a new window, and a tap 100 ms after it is expected to fall
        // inside that window, so together they show the first entry's call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        engine.onCommand(WallpaperManager.COMMAND_TAP, 0, 0, 0, null, false);
        idle();
        assertEquals("刘经理", TestHelper.text(shownDialog().getWindow().getDecorView(), R.id.id_call_name));
    }
}
