package net.zenvotro.winbase.utils;

import android.content.Context;

/**
 * One named shared preferences file.
 */
public class UtilsSharedPreferences {
    private final Context mContext;
    private final String mName;

    public UtilsSharedPreferences(Context context, String name) {
        mContext = context.getApplicationContext();
        mName = name;
    }

    public void writeStringValue(String key, String value) {
        mContext.getSharedPreferences(mName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void writeIntValue(String key, int value) {
        mContext.getSharedPreferences(mName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public void delete(String key) {
        mContext.getSharedPreferences(mName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
