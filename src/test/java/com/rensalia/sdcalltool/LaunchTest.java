/*
 * Checks FirstActivity's first-launch agreement dialog and the agreement page inside the app.
 * Confirming works only after the agreement box is ticked; it then starts MainActivity and
 * finishes the launcher, and from then on NowTime events arrive once per simulated minute. The
 * test counts those events by subscribing itself to the default EventBus. A later launch skips the
 * dialog. Cancelling finishes the activity without going on, and the agreement link opens
 * WebViewActivity, whose loading dialog closes when a page finishes loading.
 */
package com.rensalia.sdcalltool;

import static com.rensalia.sdcalltool.TestHelper.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.rensalia.sdcalltool.AD.ADSDK;
import com.rensalia.sdcalltool.Activity.FirstActivity;
import com.rensalia.sdcalltool.Activity.MainActivity;
import com.rensalia.sdcalltool.Activity.WebViewActivity;
import com.rensalia.sdcalltool.AddAlarm.NowTime;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private int mTicks;

    @Subscribe
    public void onTick(NowTime nowTime) {
        mTicks++;
    }

    @Test
    public void agreementNeedsTickThenLeadsToListAndIsSkippedNextLaunch() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Dialog dialog = shownDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请先勾选同意按钮才可继续！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(first).getNextStartedActivity());

        ((CheckBox) dialog.findViewById(R.id.id_checkbox)).setChecked(true);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        // The test is registered only around the two one-minute idles, so mTicks counts just the
        // ticks in those two minutes and is expected to be 2.
        EventBus.getDefault().register(this);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        EventBus.getDefault().unregister(this);
        assertEquals(2, mTicks);

        // A second launch shows no dialog and goes straight to MainActivity, so the earlier
        // consent is remembered.
        FirstActivity second = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertNull(shownDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelClosesTheAppAndTheDialogComesBack() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shownDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // After a cancel, the next launch shows the agreement dialog again with its content
        // visible.
        Robolectric.buildActivity(FirstActivity.class).setup();
        assertTrue(shownDialog().findViewById(R.id.id_content).isShown());
    }

    @Test
    public void agreementPageLoadsInsideWithLoadingDialog() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shownDialog().findViewById(R.id.tv_server).performClick();
        Intent intent = shadowOf(first).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // Child 1 of the title bar is the title text, which shows the page name.
        assertEquals("《服务协议》", ((android.widget.TextView) ((android.view.ViewGroup) page.findViewById(R.id.id_title_bar)).getChildAt(1)).getText().toString());
        WebView webView = page.findViewById(R.id.webView);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals(ADSDK.HOST + "/server.html", shadowWebView.getLastLoadedUrl());
        Dialog loading = shownDialog();
        assertTrue(loading instanceof ProgressDialog);

        // For this link the client returns true and loads the page in the same WebView;
        // onPageFinished then closes the loading dialog.
        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, ADSDK.HOST + "/more.html"));
        assertEquals(ADSDK.HOST + "/more.html", shadowWebView.getLastLoadedUrl());
        shadowWebView.getWebViewClient().onPageFinished(webView, ADSDK.HOST + "/more.html");
        assertFalse(loading.isShowing());

        // Child 0 of the title bar is the back control, and clicking it finishes the page.
        TestHelper.clickTitleBar(page, 0);
        assertTrue(page.isFinishing());
    }
}
