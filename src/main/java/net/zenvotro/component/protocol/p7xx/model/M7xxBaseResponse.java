package net.zenvotro.component.protocol.p7xx.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Base of the 7xx response models: reads of optional keys. */
public class M7xxBaseResponse {

    public M7xxBaseResponse() {
    }

    protected String getString(JSONObject json, String key) throws JSONException {
        return json.has(key) && !json.isNull(key) ? json.getString(key) : null;
    }

    protected JSONArray getJSONArray(JSONObject json, String key) throws JSONException {
        return json.has(key) && !json.isNull(key) ? json.getJSONArray(key) : null;
    }

    protected JSONObject getJSONObject(JSONObject json, String key) throws JSONException {
        return json.has(key) && !json.isNull(key) ? json.getJSONObject(key) : null;
    }

    protected int getInt(JSONObject json, String key, int def) throws JSONException {
        return json.has(key) && !json.isNull(key) ? json.getInt(key) : def;
    }
}
