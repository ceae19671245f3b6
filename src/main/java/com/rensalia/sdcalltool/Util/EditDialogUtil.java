/*
 * Shows a one-field text dialog built with AlertDialog and reports the typed text through a
 * callback; the singleton keeps no state.
 */
package com.rensalia.sdcalltool.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

public class EditDialogUtil {
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    /**
     * An input dialog: 确定 hands the typed text to method, 取消 closes it.
     */
    public void edit(Context context, int inputType, String title, String text, String hint, String msg,
                     final EditMethod method) {
        final EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(text);
        // The negative button has no listener, so tapping it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is passed as typed, empty or not; any check is left to method.
                        method.edit(editText.getText().toString());
                    }
                });
        // isEmpty is true for both null and an empty string, so either one leaves the dialog
        // without a message.
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        builder.show();
    }

    public interface EditMethod {
        void edit(String text);
    }
}
