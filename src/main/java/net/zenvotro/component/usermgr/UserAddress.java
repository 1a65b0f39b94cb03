package net.zenvotro.component.usermgr;

import org.json.JSONObject;

/**
 * One address of the stored user: address1 is the street part, address2 the area part.
 */
public class UserAddress {
    private String mAddress1;
    private String mAddress2;

    public UserAddress(JSONObject json) {
        mAddress1 = json.optString("address1");
        mAddress2 = json.optString("address2");
    }

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }
}
