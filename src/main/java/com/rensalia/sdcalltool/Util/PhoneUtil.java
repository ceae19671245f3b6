/*
 * Returns the device's brand and model as reported by android.os.Build.
 */
package com.rensalia.sdcalltool.Util;

import android.os.Build;

public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
