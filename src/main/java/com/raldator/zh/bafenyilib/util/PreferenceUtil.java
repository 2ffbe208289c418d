/*
 * Reads the app's default SharedPreferences; the app's start hands it the Context once.
 */
package com.raldator.zh.bafenyilib.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtil {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static String getString(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
