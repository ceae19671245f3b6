/*
 * Gives touch feedback by vibrating and by playing the bundled pointsound clip. The Vibrator and
 * MediaPlayer handles live in static fields, created lazily from the first Context passed in and
 * reused for the rest of the process. vibrator is shared by the 80 ms, 50 ms and pattern methods,
 * and vibratorLong is used only by the timed overload. mediaPlayer serves only showClick, while
 * mediaPlayerVoice serves showVoice and onlyVice. Every method catches and prints any exception,
 * so failed feedback never reaches the caller.
 */
package com.rensalia.sdcalltool.Util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.rensalia.sdcalltool.R;

public class ClickUtils {
    private static Vibrator vibrator;
    private static Vibrator vibratorLong;
    private static MediaPlayer mediaPlayer;
    private static MediaPlayer mediaPlayerVoice;

    public static void showClick(Context activity) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) activity.getSystemService(activity.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);
            if (mediaPlayer == null) {
                // MediaPlayer.create returns null if the clip cannot be prepared. The start call
                // below then throws, the exception is caught, and the field stays null so the next
                // call tries again.
                mediaPlayer = MediaPlayer.create(activity, R.raw.pointsound);
            }
            // Calling start on a finished player replays from the beginning. On a player still
            // playing it has no effect, so rapid taps do not overlap or restart the sound.
            mediaPlayer.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void showVoice(Context activity) {
        try {

        if (vibrator == null) {
            vibrator = (Vibrator) activity.getSystemService(activity.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(80);
        if (mediaPlayerVoice == null) {
            mediaPlayerVoice = MediaPlayer.create(activity, R.raw.pointsound);
        }
        mediaPlayerVoice.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void Click(Context activity) {
        try {

        if (vibrator == null) {
            vibrator = (Vibrator) activity.getSystemService(activity.VIBRATOR_SERVICE);
        }
        // This is a 50 ms pulse, shorter than the 80 ms used by showClick, showVoice and
        // onlyVibrate.
        vibrator.vibrate(50);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onlyVice(Context activity) {

        try {

            // Shares the player with showVoice, so whichever runs first creates it.
            if (mediaPlayerVoice == null) {
                mediaPlayerVoice = MediaPlayer.create(activity, R.raw.pointsound);
            }
            mediaPlayerVoice.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onlyVibrate(Context activity) {
        try {

            if (vibrator == null) {
                vibrator = (Vibrator) activity.getSystemService(activity.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Vibrates for the caller's duration in milliseconds, through its own lazily created handle.
     */
    public static void onlyVibrate(Context activity,int time) {
        try {

            if (vibratorLong == null) {
                vibratorLong = (Vibrator) activity.getSystemService(activity.VIBRATOR_SERVICE);
            }
            vibratorLong.vibrate(time);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void longVibrate(Context activity) {
        try {

            if (vibrator == null) {
                vibrator = (Vibrator) activity.getSystemService(activity.VIBRATOR_SERVICE);
            }
            // The pattern starts with a delay, so it waits 500 ms, buzzes 300 ms, pauses 500 ms
            // and buzzes 300 ms, about 1.6 s in all with two pulses.
            vibrator.vibrate(new long[]{500, 300, 500, 300}, -1);   // 第一个｛｝里面是节奏数组， 第二个参数是重复的起始下标，-1为不重复
        }catch (Exception e){
            e.printStackTrace();
        }
    }



}
