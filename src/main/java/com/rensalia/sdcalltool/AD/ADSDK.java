/*
 * Holds the ad flag read at init and shows an ad through ADStandIn, turning its close callback
 * into an OnADFinishListener result.
 */
package com.rensalia.sdcalltool.AD;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.ADStandIn;
import com.rensalia.sdcalltool.Util.DataUtil;

/**
 * The app's side of the ad network: the agreement pages' address, the GDT flag and the ads.
 */
public class ADSDK {
    public static final String HOST = "https://sdcalltool.example";
    /**
     * Stays false until init runs.
     */
    public static boolean mIsGDT;
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        mIsGDT = DataUtil.getGDT(context);
    }

    public void showAD(Activity activity, boolean isSplash, final OnADFinishListener listener) {
        // A splash ad also passes DataUtil.getSpsID; any other ad passes null for that id.
        ADStandIn.show(activity, DataUtil.getAPPID(activity), isSplash ? DataUtil.getSpsID(activity) : null,
                new ADStandIn.OnADCloseListener() {
                    @Override
                    public void onADClose(boolean isReward) {
                        // listener must not be null; it receives isReward exactly as the close
                        // callback gives it.
                        listener.result(isReward);
                    }
                });
    }

    public interface OnADFinishListener {
        void result(boolean isReward);
    }
}
