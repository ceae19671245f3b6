package com.brabevel.yyviewsdklibrary;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Replacement, written for this project, of the outside library's loading dialog: a progress
 * dialog that show opens and hidden closes.
 */
public class LoadingDialog {
    private static ProgressDialog mDialog;

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        hidden();
        mDialog = new ProgressDialog(context);
        mDialog.setCancelable(cancelable);
        mDialog.setMessage(msg);
        mDialog.show();
    }

    public static void hidden() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    public enum DialogType {
        CENTER
    }
}
