package net.zenvotro.winbase.utils;

import java.io.File;

import net.zenvotro.winbase.WinBase;

/**
 * The app's folders under its files directory; every path ends with "/".
 */
public class UtilsDir {
    private static final String DIR_APP = "app";
    private static final String DIR_ADVERT = "advert";
    private static final String DIR_AUDIO = "audio";
    private static final String DIR_IMG = "img";
    private static final String DIR_LOG = "log";
    private static final String DIR_SYSTEM = "system";
    private static final String LOG_FILE_NAME = "wincrm_log.txt";

    public static String getDefaultPath() {
        return WinBase.getApplicationContext().getFilesDir().getAbsolutePath() + "/";
    }

    private static String path(String name) {
        return getDefaultPath() + name + "/";
    }

    public static String getAppPath() {
        return path(DIR_APP);
    }

    public static String getAdvertPath() {
        return path(DIR_ADVERT);
    }

    public static String getAudioPath() {
        return path(DIR_AUDIO);
    }

    public static String getImgPath() {
        return path(DIR_IMG);
    }

    /** The folder of log files and crash traces. */
    public static String getJmdnslogPath() {
        return path(DIR_LOG);
    }

    public static String getSystemPath() {
        return path(DIR_SYSTEM);
    }

    public static String getLogFileName() {
        return LOG_FILE_NAME;
    }

    public static void createDirs() {
        for (String dir : new String[]{getAppPath(), getAdvertPath(), getAudioPath(), getImgPath(),
                getJmdnslogPath(), getSystemPath()}) {
            File file = new File(dir);
            if (!file.exists() && !file.mkdirs()) {
                throw new IllegalStateException("cannot create " + dir);
            }
        }
    }

    /** Deletes the folder's contents and the folder itself. */
    public static void deleteDir(String dir) {
        delete(new File(dir));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
