/*
 * Drives the fake incoming-call screen under Robolectric through three paths: the card buttons and
 * minutes dialog on the main grid, dragging the call handle, and the editor's live preview. Timing
 * checks move the main looper's fake clock forward with idleFor, so a scheduled call shows only
 * once enough simulated time has passed. Each check finds the call through the dialog showing at
 * that moment, using TestHelper. setUp registers the default ringtone with the shadow media player
 * before each test, so CallView's player can report that it is playing.
 */
package com.rensalia.sdcalltool;

import static com.rensalia.sdcalltool.TestHelper.idle;
import static com.rensalia.sdcalltool.TestHelper.isRinging;
import static com.rensalia.sdcalltool.TestHelper.shownDialog;
import static com.rensalia.sdcalltool.TestHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.brabevel.yycallviewlib.SDK.CallView;
import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.rensalia.sdcalltool.Activity.AddCallActivity;
import com.rensalia.sdcalltool.Activity.MainActivity;
import com.rensalia.sdcalltool.App.MyApp;
import com.rensalia.sdcalltool.Bean.CallBean;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    @Before
    public void setUp() {
        TestHelper.registerRingtone();
    }

    /**
     * Returns the CallView inside the dialog that is showing now, or null when no dialog is
     * showing; the cast assumes that dialog is a call dialog.
     */
    private static CallView shownCall() {
        Dialog dialog = shownDialog();
        return dialog == null ? null : (CallView) dialog.findViewById(R.id.id_call_view);
    }

    /**
     * Moves the main looper's fake clock on by minutes plus seconds and runs every delayed task
     * that falls due in that span; for example, (0, 59) followed by (0, 1) reaches exactly one
     * minute.
     */
    private static void waitMinutes(int minutes, int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes).plusSeconds(seconds));
    }

    /**
     * Opens the card's custom-delay dialog, types text into it (the cast assumes the dialog's
     * custom view is an EditText), confirms with the positive button, then runs the queued
     * main-thread work so the choice takes effect.
     */
    private static void enterMinutes(View card, String text) {
        card.findViewById(R.id.tv_delay_more).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Sends down, move and up events at x=30, all with one timestamp; the last two are dy pixels
     * below the first, so a negative dy drags upward.
     */
    private static void drag(View handle, int dy) {
        long time = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 30, 30, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 30, 30 + dy, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 30, 30 + dy, 0));
    }

    @Test
    public void cardButtonsAndMinutesDialogScheduleTheCall() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = ((GridView) activity.findViewById(R.id.id_gridview)).getAdapter().getView(1, null, null);
        // The zero-delay button needs only one idle to show the ringing call, with the name and
        // number of card 1.
        card.findViewById(R.id.tv_delay_0).performClick();
        idle();
        assertEquals("刘经理", text(shownCall(), R.id.id_call_name));
        assertEquals("10086", text(shownCall(), R.id.id_call_number));
        assertTrue(isRinging(shownCall()));
        // Each call dialog is dismissed so that shownDialog gives null again until the next call
        // appears.
        shownDialog().dismiss();

        // With the one-minute button, 59 seconds bring nothing and the 60th second brings the
        // call.
        card.findViewById(R.id.tv_delay_1).performClick();
        waitMinutes(0, 59);
        assertNull(shownDialog());
        waitMinutes(0, 1);
        assertEquals("刘经理", text(shownCall(), R.id.id_call_name));
        shownDialog().dismiss();

        // A fractional entry is refused with the error toast. An entry of 0 schedules nothing
        // within ten minutes, and an entry of 2 brings the call at exactly two minutes (1:59 plus
        // 1 second).
        enterMinutes(card, "2.5");
        assertEquals("输入有误!", ShadowToast.getTextOfLatestToast());
        enterMinutes(card, "0");
        waitMinutes(10, 0);
        assertNull(shownDialog());
        enterMinutes(card, "2");
        waitMinutes(1, 59);
        assertNull(shownDialog());
        waitMinutes(0, 1);
        assertEquals("刘经理", text(shownCall(), R.id.id_call_name));
        shownDialog().dismiss();

        // With the last CallBean flag false the call shows without ringing; the beans built below
        // with true do ring.
        MyApp.getInstance().showCallDialog(new CallBean(null, "9", "Style4", "静音", "1", false), 0);
        idle();
        assertFalse(isRinging(shownCall()));
    }

    @Test
    public void handleAnswersHangsUpOrGoesBack() {
        MyApp.getInstance().showCallDialog(new CallBean(null, "1", "Style1", "老板", "13800138000", true), 0);
        idle();
        Dialog dialog = shownDialog();
        CallView call = shownCall();
        View handle = call.findViewById(R.id.id_call_touch);
        // The handle's top is recorded to show that a 10-pixel drag leaves it in place and the
        // phone keeps ringing, while a 100-pixel drag downward answers the call.
        int top = handle.getTop();
        drag(handle, 10);
        assertEquals(top, handle.getTop());
        assertTrue(isRinging(call));
        drag(handle, 100);
        // Answering sets the in-call state text and stops the ringtone, but the dialog stays open.
        assertEquals("通话中", text(call, R.id.id_call_state));
        assertFalse(isRinging(call));
        assertTrue(dialog.isShowing());

        MyApp.getInstance().showCallDialog(new CallBean(null, "1", "Style1", "老板", "13800138000", true), 0);
        idle();
        call = shownCall();
        // Dragging 100 pixels upward hangs up: the ringing stops and no dialog is left showing.
        drag(call.findViewById(R.id.id_call_touch), -100);
        assertFalse(isRinging(call));
        assertNull(shownDialog());
    }

    @Test
    public void editorPreviewFollowsStyleFieldsAndVoiceBox() {
        // The editor opens with the voice box unchecked, so its preview is silent. Each click on
        // the box toggles the ringing, and choosing style 3 swaps the background drawable while
        // the preview keeps ringing.
        AddCallActivity activity = Robolectric.buildActivity(AddCallActivity.class).setup().get();
        CallView preview = activity.findViewById(R.id.id_call_view);
        CheckBox voice = activity.findViewById(R.id.id_checkbox);
        assertFalse(isRinging(preview));
        voice.performClick();
        assertTrue(isRinging(preview));
        activity.findViewById(R.id.bt_style_3).performClick();
        assertEquals(R.drawable.phonebg03, shadowOf(((ImageView) preview.findViewById(R.id.id_call_bg)).getDrawable()).getCreatedFromResId());
        assertTrue(isRinging(preview));
        ((MyEditView) activity.findViewById(R.id.id_edit_name)).setText("王总");
        assertEquals("王总", text(preview, R.id.id_call_name));
        voice.performClick();
        assertFalse(isRinging(preview));
    }
}
