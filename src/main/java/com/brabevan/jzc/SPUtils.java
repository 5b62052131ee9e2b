package com.brabevan.jzc;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 应用的 SharedPreferences (the default file)
 */
public class SPUtils {

    public static void setBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
