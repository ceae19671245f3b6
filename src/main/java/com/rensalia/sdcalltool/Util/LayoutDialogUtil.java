/*
 * Builds and shows three kinds of dialog: a plain dialog around a layout, the same dialog raised
 * to an overlay window, and a yes/no AlertDialog that reports the choice as a boolean. For the
 * overlay cases, setSysWindow sets the window type before the dialog is shown.
 */
package com.rensalia.sdcalltool.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class LayoutDialogUtil {

    /**
     * Shows a dialog holding the given layout.
     */
    public static Dialog createDailog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView; Android throws if the title is
        // removed after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    /**
     * The same shown over other apps, so it also opens from the application context.
     */
    public static Dialog createSysDailog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The type has to be set before show adds the window; these overlay types need the
        // draw-over-other-apps permission.
        setSysWindow(dialog);
        dialog.show();
        return dialog;
    }

    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean showCancel,
                                      String cancelText, String sureText, final OnResultClickListener listener, boolean isSys) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                });
        // Without the cancel button the only callback is result(true). When cancelable is true,
        // closing with Back calls neither result.
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        AlertDialog dialog = builder.create();
        if (isSys) {
            setSysWindow(dialog);
        }
        dialog.show();
    }

    private static void setSysWindow(Dialog dialog) {
        // API 26 and above accept only TYPE_APPLICATION_OVERLAY for app overlays; older releases
        // use TYPE_PHONE.
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
