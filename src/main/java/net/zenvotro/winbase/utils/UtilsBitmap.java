package net.zenvotro.winbase.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * Bitmap conversions: to JPEG bytes, from Base64 text, from a file, to a file, one over another.
 */
public class UtilsBitmap {

    private static final int QUALITY = 90;

    /** The bitmap as JPEG bytes; null for a null bitmap. */
    public static byte[] getByteFromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        return out.toByteArray();
    }

    /** The bitmap as PNG bytes (small images such as share thumbnails); recycled after when asked. */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** Decodes an image stored as Base64 text; null when the text is empty or not an image. */
    public static Bitmap stringToBitmap(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            WinLog.e(e);
            return null;
        }
    }

    /**
     * Decodes an image file, scaled down by a power of two until it fits width x height; 0 for
     * either means no limit. Null when the file is not an image.
     */
    public static Bitmap loadBitmapFromFile(File file, int width, int height) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while ((width > 0 && options.outWidth / (sample * 2) >= width)
                || (height > 0 && options.outHeight / (sample * 2) >= height)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** Writes the bitmap as JPEG to dir/name; the file, or null on failure. */
    public static File saveFile(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return file;
        } catch (IOException e) {
            WinLog.e(e);
            return null;
        } finally {
            UtilsClose.close(out);
        }
    }

    /** The front bitmap drawn whole and centred over the back one, in a new bitmap as large as the larger on each side. */
    public static Bitmap mergeBitmap(Bitmap back, Bitmap front) {
        int width = Math.max(back.getWidth(), front.getWidth());
        int height = Math.max(back.getHeight(), front.getHeight());
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(back, 0, 0, null);
        canvas.drawBitmap(front, (width - front.getWidth()) / 2f, (height - front.getHeight()) / 2f, null);
        return merged;
    }
}
