package net.zenvotro.winbase.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * Where the app keeps files on storage.
 */
public class UtilsStorage {

    /**
     * The folder of the photos the app takes: the path given when there is one, else the app's
     * image folder (created when missing); null when it cannot be created.
     */
    public static String photoFilePath(String current) {
        if (!TextUtils.isEmpty(current)) {
            return current;
        }
        File dir = new File(UtilsDir.getImgPath());
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }
}
