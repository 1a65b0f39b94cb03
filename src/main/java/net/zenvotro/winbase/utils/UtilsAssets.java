package net.zenvotro.winbase.utils;

import android.content.Context;

import java.io.IOException;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * Files that ship in the app's assets.
 */
public class UtilsAssets {

    /** The assets folder holding the default start-page advert. */
    public static final String ADVERT_DIR = "advert";

    /** True when the app ships a default start-page advert (a file under assets/advert). */
    public static boolean isAssetsFileExisted(Context context) {
        try {
            String[] files = context.getAssets().list(ADVERT_DIR);
            return files != null && files.length > 0;
        } catch (IOException e) {
            WinLog.e(e);
            return false;
        }
    }
}
