package net.zenvotro.winbase.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * Files named by URI: "drawable://id", "assets://name", "file:///android_asset/name",
 * "file://path" or a plain path.
 */
public class FileHelper {
    private static final String DRAWABLE = "drawable://";
    private static final String ASSETS = "assets://";
    private static final String ANDROID_ASSET = "file:///android_asset/";
    private static final String FILE = "file://";

    /** The last segment of the URI's path, e.g. "a.apk" for "http://host/dir/a.apk?x=1". */
    public static String getNameFromUri(String uri) {
        String path = uri;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A stream of the file the URI names, or null when it cannot be opened. */
    public static InputStream getFileInputStream(Context context, String uri) {
        try {
            if (uri.startsWith(DRAWABLE)) {
                return context.getResources().openRawResource(Integer.parseInt(uri.substring(DRAWABLE.length())));
            } else if (uri.startsWith(ASSETS)) {
                return context.getAssets().open(uri.substring(ASSETS.length()));
            } else if (uri.startsWith(ANDROID_ASSET)) {
                return context.getAssets().open(uri.substring(ANDROID_ASSET.length()));
            } else if (uri.startsWith(FILE)) {
                return new FileInputStream(uri.substring(FILE.length()));
            }
            return new FileInputStream(uri);
        } catch (IOException | NumberFormatException e) {
            WinLog.e(e);
            return null;
        }
    }

    /** An intent that opens the file with the app for its type (an .apk installs). */
    public static Intent getOpenIntent(Context context, String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = "apk".equalsIgnoreCase(extension) ? "application/vnd.android.package-archive"
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
