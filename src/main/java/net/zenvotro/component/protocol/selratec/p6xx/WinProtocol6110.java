/*
 * Describes a call to api-pay/pay/6110/v1/bindWeixiAccount that sends a nickname, openid, mobile
 * and verification code taken from an M6110Request; no reply type is set here.
 */
package net.zenvotro.component.protocol.selratec.p6xx;

import com.google.gson.JsonObject;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6110Request;

/**
 * <p/> 绑定微信号
 */
public class WinProtocol6110 extends WinProtocolRBBase {

    private M6110Request mRequest;

    public WinProtocol6110(M6110Request request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-pay/pay/6110/v1/bindWeixiAccount";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        // With a null request the body is the empty object {}; getCode is sent under the key
        // verificationCode and getNickName under nick.
        if (null != mRequest) {
            params.addProperty("nick", mRequest.getNickName());
            params.addProperty("openid", mRequest.getOpenId());
            params.addProperty("mobile", mRequest.getMobile());
            params.addProperty("verificationCode", mRequest.getCode());
        }
        return params;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

}
