package net.zenvotro.winbase.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UtilsApplication {

    /** The lowercase MD5 hex of the text. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's versionName, or "" when the package is not found. */
    public static String getApplicationVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Deletes the app's files, shared preferences, databases and cache. */
    public static void cleanAppAllData(Context context) {
        File data = new File(context.getApplicationInfo().dataDir);
        for (String dir : new String[]{"files", "shared_prefs", "databases", "cache"}) {
            UtilsDir.deleteDir(new File(data, dir).getAbsolutePath());
        }
    }

    /** Copies the app's databases and shared preferences to its external folder "debug" for inspection. */
    public static void copyFiles(Context context) {
        File data = new File(context.getApplicationInfo().dataDir);
        File target = new File(context.getExternalFilesDir(null), "debug");
        for (String dir : new String[]{"shared_prefs", "databases"}) {
            File[] files = new File(data, dir).listFiles();
            File to = new File(target, dir);
            to.mkdirs();
            for (int i = 0; files != null && i < files.length; i++) {
                UtilsFile.copy(files[i], new File(to, files[i].getName()));
            }
        }
    }
}
