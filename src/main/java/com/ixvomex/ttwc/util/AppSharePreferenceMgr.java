/*
 * Saves and reads string values in the private preferences file share_data.
 */
package com.ixvomex.ttwc.util;

import android.content.Context;

public class AppSharePreferenceMgr {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        // Any object is saved as its String.valueOf text, so 3 reads back as "3" and null as
        // "null".
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, String.valueOf(object)).apply();
    }

    public static String get(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
