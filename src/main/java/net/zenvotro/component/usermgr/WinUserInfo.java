package net.zenvotro.component.usermgr;

import android.content.Context;

import java.util.ArrayList;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * IWinUserInfo over the stored user JSON: the first object of the array (or the object itself).
 */
class WinUserInfo implements IWinUserInfo {
    private static final String KEY_ID = "customerId";
    private static final String KEY_ADDRESSES = "addresses";

    private final JSONObject mJson;

    private WinUserInfo(JSONObject json) {
        mJson = json;
    }

    /**
     * Null when the text is neither an object nor an array starting with an object.
     */
    static WinUserInfo parse(String json) {
        try {
            Object value = new JSONTokener(json).nextValue();
            if (value instanceof JSONArray) {
                value = ((JSONArray) value).opt(0);
            }
            if (value instanceof JSONObject) {
                return new WinUserInfo((JSONObject) value);
            }
        } catch (JSONException e) {
            WinLog.e(e);
        }
        return null;
    }

    @Override
    public String getId() {
        return getString(KEY_ID);
    }

    @Override
    public String getString(String key) {
        return mJson.optString(key);
    }

    @Override
    public ArrayList<UserAddress> getAddresses(Context context) {
        ArrayList<UserAddress> addresses = new ArrayList<>();
        JSONArray array = mJson.optJSONArray(KEY_ADDRESSES);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    addresses.add(new UserAddress(item));
                }
            }
        }
        return addresses;
    }
}
