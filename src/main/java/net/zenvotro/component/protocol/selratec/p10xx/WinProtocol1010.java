/*
 * Logs the store user out. It sends an empty JSON body to the logout endpoint with protocol type
 * 2, takes no input and declares no reply type.
 */
package net.zenvotro.component.protocol.selratec.p10xx;

import com.google.gson.JsonObject;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;

/**
 * 零售宝小程序版本登出
 */

public class WinProtocol1010 extends WinProtocolRBBase {
    @Override
    protected String getUrl() {
        return "api-store/store/1010/v1/storeUserLogout";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();

        return params;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
