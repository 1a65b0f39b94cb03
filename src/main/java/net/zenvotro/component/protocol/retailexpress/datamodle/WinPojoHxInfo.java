package net.zenvotro.component.protocol.retailexpress.datamodle;

import com.google.gson.annotations.SerializedName;

/**
 * The IM account of a store (WinHxInfoProtocol's data).
 */
public class WinPojoHxInfo {
    @SerializedName("hxAccount")
    private String mHxAccount;
    @SerializedName("nickName")
    private String mNickName;
    @SerializedName("customerId")
    private String mCustomerId;
    @SerializedName("poiName")
    private String mPoiName;

    public String getHxAccount() {
        return mHxAccount;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public String getPoiName() {
        return mPoiName;
    }
}
