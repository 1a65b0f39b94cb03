package net.zenvotro.winbase.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsApplication;

/**
 * The transports' encodings in their plainest form: requests carry JSON with the public fields
 * added, Base64 where a method's name says so; replies are UTF-8 JSON.
 */
public class ParserUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** The request JSON with the public fields (platform, src, grp, ver) added. */
    public static String setPublicInfo(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return json;
        }
        try {
            JSONObject object = new JSONObject(json);
            object.put("platform", "Android");
            object.put("src", WinBase.getSrcString());
            object.put("grp", WinBase.getGroupString());
            object.put("ver", UtilsApplication.getApplicationVersion(context));
            return object.toString();
        } catch (JSONException e) {
            return json;
        }
    }

    public static String setRBPublicInfo(Context context, String json) {
        return setPublicInfo(context, json);
    }

    public static String encryptWithBase64(String text) {
        try {
            return URLEncoder.encode(encryptWithBase64NoUrlEncode(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String encryptWithBase64NoUrlEncode(String text) {
        return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String decryptWithoutBase64(byte[] bytes) {
        return getString(bytes);
    }

    public static String decryptWithoutBase64(byte[] bytes, byte[] key) {
        return getString(bytes);
    }

    public static byte[] getInfoKey(String salt) {
        return salt == null ? new byte[0] : salt.getBytes(UTF8);
    }

    public static String getString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, UTF8);
    }

    /** Encodes a value kept in shared preferences (Base64 of its UTF-8 bytes). */
    public static String shareEncrypt(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String shareDecrypt(String text) {
        return TextUtils.isEmpty(text) ? text : new String(Base64.decode(text, Base64.NO_WRAP), UTF8);
    }
}
