/*
 * Describes a call to api-pay/pay/6106/v1/verificationCode that sends a mobile number and a
 * withdrawType integer; no getPojoType override is given here, so the reply type is whatever
 * WinProtocolRBBase provides.
 */
package net.zenvotro.component.protocol.selratec.p6xx;

import com.google.gson.JsonObject;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;

/**
 * <p/> 获取验证码
 */
public class WinProtocol6106 extends WinProtocolRBBase {

    private String mMobile;

    private int mType;

    public WinProtocol6106(String mobile, int type) {
        mMobile = mobile;
        mType = type;
    }

    @Override
    protected String getUrl() {
        return "api-pay/pay/6106/v1/verificationCode";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        // A null mobile is kept as "mobile":null in the body, since addProperty maps null to JSON
        // null.
        params.addProperty("mobile", mMobile);
        params.addProperty("withdrawType", mType);
        return params;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

}
