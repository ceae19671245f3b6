package com.qq.e.ads;

import android.app.Activity;

/**
 * Stand-in for the ad network's SDK, which is not rebuilt here: it shows no ad and reports the ad
 * closed, not rewarded.
 */
public class ADStandIn {

    public static void show(Activity activity, String appId, String posId, OnADCloseListener listener) {
        listener.onADClose(false);
    }

    public interface OnADCloseListener {
        void onADClose(boolean isReward);
    }
}
