/*
 * Changes the store user's login password. The M1011Request given at construction supplies the
 * mobile, password and verification code. getPostBody writes these to JSON for the base protocol,
 * together with the security endpoint and protocol type 2.
 */
package net.zenvotro.component.protocol.selratec.p10xx;

import com.google.gson.JsonObject;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1011Request;

/**
 * 零售宝微商城版修改密码(登录密码)
 */

public class WinProtocol1011 extends WinProtocolRBBase {

    private M1011Request mRequest;

    public WinProtocol1011(M1011Request mRequest) {
        this.mRequest = mRequest;
    }

    @Override
    protected String getUrl() {
        return "api-store/store/security/1011/v1/storeUserUpdatePassword";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        // Without a request the body is {}. No field gets a default, so any null value is sent as
        // JSON null, unlike the defaulted fields in WinProtocol1008.
        if (mRequest != null) {
            params.addProperty("storeMobile", mRequest.getStoreMobile());
            params.addProperty("storePassword", mRequest.getStorePassword());
            params.addProperty("verificationCode", mRequest.getVerificationCode());
        }

        return params;
    }
}
