/*
 * Encodes and decodes names, used here for table and column names, by applying an XOR step from
 * UtilsCrypto and then two Base64 passes. When mUseSecret is false, both methods return their
 * input unchanged.
 */
package net.zenvotro.winsqlitedb.utils;

import android.text.TextUtils;
import android.util.Base64;

import net.zenvotro.winbase.utils.UtilsCrypto;
import net.zenvotro.winbase.winlog.WinLog;

public class UtilsSecret {

    public static boolean mUseSecret = true;
    public static String key = "";

    public static String encrypt(String content) {
        if (mUseSecret) {
            WinLog.t();
            if (!TextUtils.isEmpty(content)) {
                content = Base64.encodeToString(Base64.encodeToString(UtilsCrypto.xorEncryptString(content, key).getBytes(), Base64.URL_SAFE).getBytes(), Base64.NO_WRAP);
                // The outer NO_WRAP pass uses the standard Base64 alphabet, which contains no '_',
                // so swapping padding '=' for '_' can be undone. decrypt swaps the characters back
                // before decoding.
                content = content.replaceAll("=", "_");
                WinLog.t();
            }
        }
        return content;
    }

    public static String decrypt(String content) {
        String result = content;
        if (mUseSecret) {
            WinLog.t();
            // A null or empty name is returned as given.
            if (!TextUtils.isEmpty(content)) {
                content = content.replaceAll("_", "=");
                content = new String(Base64.decode(content, Base64.DEFAULT));
                content = new String(Base64.decode(content, Base64.URL_SAFE));
                result = UtilsCrypto.xorEncryptString(content, key);
                WinLog.t();
            }
        }
        return result;
    }
}
