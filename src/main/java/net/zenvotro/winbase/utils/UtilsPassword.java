package net.zenvotro.winbase.utils;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password hashing as the server stores it.
 */
public class UtilsPassword {

    /**
     * Lowercase hex MD5 of the UTF-8 text (32 digits), the same form the password login sends;
     * empty text gives "".
     */
    public static String hashString(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
