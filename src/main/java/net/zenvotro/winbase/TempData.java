package net.zenvotro.winbase;

import java.util.HashMap;
import java.util.Map;

/**
 * Values handed from one screen to the next within the process.
 */
public class TempData {
    private static final Map<String, Object> sData = new HashMap<String, Object>();

    public static synchronized void put(String key, Object value) {
        sData.put(key, value);
    }

    public static synchronized Object get(String key) {
        return sData.get(key);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(String key, T defValue) {
        Object value = sData.get(key);
        return value == null ? defValue : (T) value;
    }

    public static String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public static int getInt(String key, int defValue) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public static boolean getBool(String key) {
        Object value = get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public static synchronized Object remove(String key) {
        return sData.remove(key);
    }
}
