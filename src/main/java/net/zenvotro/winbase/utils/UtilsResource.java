package net.zenvotro.winbase.utils;

import android.content.Context;

import net.zenvotro.winbase.WinBase;

public class UtilsResource {

    /** The id of the app's resource of that name and type, or 0. */
    public static int getResIdByName(String name, String type) {
        Context context = WinBase.getApplicationContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringResIdByName(String name) {
        return getResIdByName(name, "string");
    }
}
