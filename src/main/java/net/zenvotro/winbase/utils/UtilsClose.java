package net.zenvotro.winbase.utils;

import android.database.Cursor;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;

/**
 * Closes quietly; null is allowed.
 */
public class UtilsClose {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing more to do with it
            }
        }
    }

    public static void close(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /** Flushes, then closes. */
    public static void closeWriter(Writer writer) {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                // closed below all the same
            }
            close(writer);
        }
    }
}
