/*
 * Stores a demo game URL only inside one fixed app package and hands it out once.
 */
package com.qq.e.comm.managers.devtool;

import android.content.Context;
import android.text.TextUtils;

/**
 * 不是线程安全的。请在单一线程内操作
 */
public class DevTools {
    private String demoGameUrl;

    /**
     * Returns the stored URL and clears it, so a second call returns null until testDemoGame
     * stores another.
     */
    public String getDemoGameUrl() {
        String tmp = demoGameUrl;
        demoGameUrl = null;
        return tmp;
    }

    public void testDemoGame(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any other host package leaves the stored value unchanged.
        if (!context.getPackageName().equals("com.好.union.demo.union")) {
            return;
        }
        this.demoGameUrl = url;
    }


}
