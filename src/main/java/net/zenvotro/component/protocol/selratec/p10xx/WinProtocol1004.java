/*
 * Queries store business info with an empty JSON body and protocol type 2. It declares the reply
 * as RBResponseData wrapping StoreBusinessInfo, so the business fields come back as a typed
 * object.
 */
package net.zenvotro.component.protocol.selratec.p10xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p10xx.model.StoreBusinessInfo;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * 查询零售宝微商城版门店经营信息
 */

public class WinProtocol1004 extends WinProtocolRBBase<StoreBusinessInfo> {

    @Override
    protected String getUrl() {
        return "api-store/store/1004/v1/getStoreBusinessInfo";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        return params;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous subclass captures RBResponseData<StoreBusinessInfo> with its type argument
        // intact, which a plain class literal could not express.
        return new TypeToken<RBResponseData<StoreBusinessInfo>>() {
        }.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
