/*
 * Supplies the base protocol with the store base-info endpoint, an empty JSON body and protocol
 * type 2. It also declares that the reply is RBResponseData wrapping M1002Response, so the result
 * arrives typed rather than untyped.
 */
package net.zenvotro.component.protocol.selratec.p10xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1002Response;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * 获取零售宝微商城版门店基础信息
 */

public class WinProtocol1002 extends WinProtocolRBBase<M1002Response> {

    @Override
    protected String getUrl() {
        return "api-store/store/1002/v1/getStoreBaseInfo";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();

        return params;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the full generic type
        // RBResponseData<M1002Response>, which erasure would otherwise drop, so the nested type
        // argument is available at runtime for parsing the reply.
        return new TypeToken<RBResponseData<M1002Response>>() {}.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
