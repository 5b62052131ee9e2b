package com.obmevia.zmtfeeds.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * 对话框: one shown at a time.
 */
public class DialogUtil {

    private static AlertDialog dialog;

    /**
     * A message with a cancel and an OK button and no title; OK calls okListener.
     */
    public static void showNoTitleSave(Activity activity, String message, String cancel, String ok,
                                       final View.OnClickListener okListener) {
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(cancel, null)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        okListener.onClick(((AlertDialog) dialogInterface).getButton(which));
                    }
                })
                .show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
