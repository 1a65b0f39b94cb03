/*
 * Requests a verification code and reuses M1008Request as its input. getPostBody copies the login
 * flag, mobile and code type, plus defaulted openid and shopOwnerImg. The base protocol receives
 * this body with the security endpoint and protocol type 2; no reply type is declared.
 */
package net.zenvotro.component.protocol.selratec.p10xx;

import com.google.gson.JsonObject;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1008Request;

/**
 * 发送短信验证码
 */

public class WinProtocol1009 extends WinProtocolRBBase {

    private M1008Request mRequest;

    public WinProtocol1009(M1008Request request) {
        this.mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-store/store/security/1009/v1/sendVerification";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        if (mRequest != null) {
            jsonObject.addProperty("loginFlag", mRequest.getLoginFlag());
            // As in WinProtocol1008, a null openid or shopOwnerImg is sent as an empty string.
            // loginFlag, storeMobile and the code type pass through unchanged, null included.
            jsonObject.addProperty("openid", mRequest.getOpenid() != null?mRequest.getOpenid():"");
            jsonObject.addProperty("shopOwnerImg", mRequest.getShopOwnerImg()!= null ? mRequest.getShopOwnerImg():"");
            jsonObject.addProperty("storeMobile", mRequest.getStoreMobile());
            // The JSON key is written exactly as verificationCodetype, and its value comes from
            // getmVerificationCodetype.
            jsonObject.addProperty("verificationCodetype", mRequest.getmVerificationCodetype());
        }
        return jsonObject;
    }


    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
