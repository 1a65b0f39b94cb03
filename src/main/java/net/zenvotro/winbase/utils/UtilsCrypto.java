package net.zenvotro.winbase.utils;

/**
 * Character-wise XOR of a text with a key, repeated along the text; applying it twice gives the
 * text back. An empty or null key leaves the text as it is.
 */
public class UtilsCrypto {

    public static String xorEncryptString(String content, String key) {
        if (content == null || key == null || key.isEmpty()) {
            return content;
        }
        char[] out = new char[content.length()];
        for (int i = 0; i < content.length(); i++) {
            out[i] = (char) (content.charAt(i) ^ key.charAt(i % key.length()));
        }
        return new String(out);
    }
}
