package com.obmevia.zmtfeeds.util;

import android.content.Context;

/**
 * 对话框: the support library's AlertDialog.
 */
public class AlertDialog {

    public static android.support.v7.app.AlertDialog.Builder newBuilder(Context context) {
        return new android.support.v7.app.AlertDialog.Builder(context);
    }
}
