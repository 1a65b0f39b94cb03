package net.zenvotro.component.protocol.retailexpress.datamodle;

import com.google.gson.annotations.SerializedName;

/**
 * The express user (ExpressUserInfoProtocol's data).
 */
public class WinPojoUserInfo {
    @SerializedName("phone")
    private String mPhone;

    public String getPhone() {
        return mPhone;
    }
}
