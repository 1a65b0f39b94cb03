/*
 * Persists HTTP header values in a private SharedPreferences file and builds the header map sent
 * with requests. Callers store values such as the token or user id with saveHeaderParams.
 * getHeaders later reads back only the token and user id, drops empty ones, and adds a fixed
 * Accept-Language value and the group string. Reads go through WinBase.getApplication(), so it
 * must be set up before they run.
 */
package net.zenvotro.winbase.libadapter.newframe;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsDevice;
import net.zenvotro.winbase.utils.UtilsHardwareInfo;

/**
 * 网络请求头处理工具类
 */

public class NetworkHeaderUtils {
    /**
     * RBNetworkHeaderUtils uses the same file name, so values saved through either class are seen
     * by both.
     */
    private static final String HEADER_PARAMS = "http_header_params";

    public static final String DID_KEY = "did";
    public static final String EMULATOR_KEY = "emulatordid";
    public static final String IMEI_KEY = "imei";
    public static final String PLATFORM_KEY = "platform";
    public static final String GRP_KEY = "grp";
    public static final String LANGUAGE_KEY = "Accept-Language";

    public static final String TOKEN_KEY = "token";
    public static final String USER_ID_KEY = "userid";
    public static final String VERSION_KEY = "version";

    public static final String IMAG_UPLOAD_MULTIPART = "multipart/form-data";

    private static final String LANGUAGE_VALUE = "zh-CN,zh;q=0.8";

    private static final String PLATFORM_VALUE = "Android";

    // 动态变化的请求头参数
    private static String[] mDynamicHeadersKey = new String[]{TOKEN_KEY, USER_ID_KEY};

    /**
     * Each call opens a new edit session, and changes take effect only once the caller applies
     * them.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences sp = context.getSharedPreferences(HEADER_PARAMS,
                Context.MODE_PRIVATE);
        return sp.edit();
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following getHeaders already sees the value.
     */
    public static void saveHeaderParams(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Writes all entries through one editor with a single apply. A null or empty map returns
     * without touching the file.
     */
    public static void saveHeaderParams (Context context, HashMap<String, String> headerParamsMap) {
        if (headerParamsMap == null || headerParamsMap.isEmpty()) return;
        SharedPreferences.Editor editor= getEditor(context);
        for (Map.Entry<String, String> entry : headerParamsMap.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * Reads through the application context instead of a passed one and returns defValue when the
     * key was never saved.
     */
    public static String getHeaderParamsValue(String key, String defValue) {
        SharedPreferences sp = WinBase.getApplication().getSharedPreferences(HEADER_PARAMS,
                Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    /**
     * Copies the dynamic headers into a new mutable map, so callers can add entries without
     * affecting later calls.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.putAll(getDynamicHeaders());
        return headers;
    }

    private static Map<?extends String, ?extends String> getLocalHeaders () {
        Map<String, String> headerUtils = new HashMap<>();
        headerUtils.put(GRP_KEY, WinBase.getGroupString());
        headerUtils.put(PLATFORM_KEY, PLATFORM_VALUE);
        headerUtils.put(IMEI_KEY, UtilsHardwareInfo.getIMEI(WinBase.getApplicationContext()));
        headerUtils.put(DID_KEY, UtilsDevice.getUniquePsuedoID());
        headerUtils.put(EMULATOR_KEY, UtilsDevice.getEmulatorID());
        //后台语言头格式是：zh_CN，en_US
        if (Locale.getDefault().getLanguage().equals("zh")) {
            headerUtils.put(LANGUAGE_KEY, "zh_CN");
        } else {
            headerUtils.put(LANGUAGE_KEY, "en_US");

        }
        return headerUtils;
    }

    /**
     * For example, token saved as "abc" with userid never saved gives {token=abc,
     * Accept-Language=zh-CN,zh;q=0.8, grp=<group string>}. Only the keys in mDynamicHeadersKey are
     * read from the file.
     */
    private static Map<?extends String, ?extends String> getDynamicHeaders () {
        Map<String, String> headerUtils = new HashMap<>();
        SharedPreferences sp = WinBase.getApplication().getSharedPreferences(HEADER_PARAMS,
                Context.MODE_PRIVATE);
        for (String key : mDynamicHeadersKey) {
            String value = sp.getString(key, "");
            // Missing or empty values are skipped, so no blank token or userid header goes out.
            if (TextUtils.isEmpty(value)) continue;
            headerUtils.put(key, value);
        }
        headerUtils.put(LANGUAGE_KEY, LANGUAGE_VALUE);
        headerUtils.put(GRP_KEY, WinBase.getGroupString());
        return headerUtils;
    }
}
