package net.zenvotro.component.protocol.datamodle;

import org.json.JSONObject;

/**
 * One entry of a protocol-350 dictionary: its code and display name.
 */
public class M350Response {
    private String mCode;
    private String mName;

    /**
     * A missing key is stored as "".
     */
    public M350Response(JSONObject json) {
        mCode = json.optString("code");
        mName = json.optString("name");
    }

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }
}
