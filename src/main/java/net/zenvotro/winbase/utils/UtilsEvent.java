package net.zenvotro.winbase.utils;

import android.text.TextUtils;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the extras of a statistics event.
 */
public class UtilsEvent {
    /** Puts key=value into the event's extras when the value is not empty; returns the extras. */
    public static JSONObject getEventExtra(JSONObject extra, String key, String value) {
        if (extra != null && !TextUtils.isEmpty(value)) {
            try {
                extra.put(key, value);
            } catch (JSONException e) {
                WinLog.e(e);
            }
        }
        return extra;
    }
}
