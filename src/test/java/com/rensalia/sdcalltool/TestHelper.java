/*
 * Shared Robolectric helpers for the app's tests. They register ringtone media, read CallView's
 * player state by reflection, run the main looper's due tasks, find the dialog on screen, read the
 * text of a view and click title-bar controls.
 */
package com.rensalia.sdcalltool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.yycallviewlib.SDK.CallView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Small helpers shared by the tests.
 */
public class TestHelper {

    /** Lets Robolectric's media player play the default ringtone that CallView rings with. */
    public static void registerRingtone() {
        // The media info gives a duration of 86,400,000 ms (24 hours) and no preparation delay, so
        // the ringtone cannot run out during a test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
    }

    /**
     * Reads CallView's private mMediaPlayer field by name, so renaming that field breaks this only
     * at run time; a null player counts as not ringing.
     */
    public static boolean isRinging(CallView callView) {
        MediaPlayer player = ReflectionHelpers.getField(callView, "mMediaPlayer");
        return player != null && player.isPlaying();
    }

    /**
     * Runs only the tasks that are already due; delayed tasks wait until idleFor moves the clock
     * forward.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The showing dialog, or null. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already have been dismissed, so it is returned only while it is
        // still showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the title bar's control: 0 back, 1 title, 2 menu. */
    public static void clickTitleBar(Activity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(index).performClick();
    }
}
