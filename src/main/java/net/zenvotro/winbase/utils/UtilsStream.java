package net.zenvotro.winbase.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UtilsStream {

    /** Copies the whole input to the output; false when an I/O error stops it. */
    public static boolean copy(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
