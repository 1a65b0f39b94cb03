/*
 * Fetches store user info. It sends an empty JSON body to the store user-info endpoint with
 * protocol type 2 and declares the reply as RBResponseData wrapping M1005Response.
 */
package net.zenvotro.component.protocol.selratec.p10xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1005Response;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * 获取零售宝微商城版门店用户信息
 */

public class WinProtocol1005 extends WinProtocolRBBase<M1005Response> {

    @Override
    protected String getUrl() {
        return "api-store/store/1005/v1/findStoreUserInfo";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();

        return params;
    }

    @Override
    protected Type getPojoType() {
        // The TypeToken keeps the generic argument M1005Response at runtime, so the wrapped data
        // is typed instead of erased.
        return new TypeToken<RBResponseData<M1005Response>>() {}.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
