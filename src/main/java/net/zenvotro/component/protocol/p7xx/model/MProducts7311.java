package net.zenvotro.component.protocol.p7xx.model;

import org.json.JSONObject;

/**
 * One product of M7311. No field is read, so it keeps the JSON object it was given (may be null).
 */
public class MProducts7311 {

    private final JSONObject mJson;

    public MProducts7311(JSONObject json) {
        mJson = json;
    }

    @Override
    public String toString() {
        return String.valueOf(mJson);
    }
}
