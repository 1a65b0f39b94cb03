package net.zenvotro.winbase.shared;

import android.content.Context;

/**
 * Single string values kept in the app's common shared preferences.
 */
public class WinBaseShared {
    private static final String SHARED_NAME = "winbase_shared";

    public static String getShared(Context context, String key) {
        return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setShared(Context context, String key, String value) {
        context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
