package net.zenvotro.winbase.property;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsFile;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * The app's settings, read once from the asset /assets/conf.json (a JSON object of strings).
 */
public class WinProperty {
    private static final String CONF_FILE = "/assets/conf.json";
    private static WinProperty sInstance;
    private JSONObject mProperties;

    private WinProperty() {
        String text = UtilsFile.getString(WinBase.getApplicationContext(), CONF_FILE, "UTF-8");
        try {
            mProperties = TextUtils.isEmpty(text) ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            WinLog.e(e);
            mProperties = new JSONObject();
        }
    }

    public static synchronized WinProperty getInstance() {
        if (sInstance == null) {
            sInstance = new WinProperty();
        }
        return sInstance;
    }

    public String getParameter(String key) {
        return getParameter(key, null);
    }

    public String getParameter(String key, String defValue) {
        return mProperties.has(key) ? mProperties.optString(key) : defValue;
    }
}
