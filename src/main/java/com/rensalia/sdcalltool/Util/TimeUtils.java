package com.rensalia.sdcalltool.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static long mLastID;

    /**
     * A new entry ID from the current time, one higher than the last when made within the same
     * millisecond.
     */
    public static synchronized String createID() {
        // Always higher than the last ID in this run: two calls in one millisecond give T and T+1,
        // and a clock going back still counts up.
        mLastID = Math.max(System.currentTimeMillis(), mLastID + 1);
        return String.valueOf(mLastID);
    }

    /**
     * The current time as "HH:mm".
     */
    public static String getTime() {
        // SimpleDateFormat keeps state, so one is made per call rather than shared; the device's
        // time zone applies.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
}
