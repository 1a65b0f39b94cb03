/*
 * Describes a parameterless call to api-pay/pay/6013/v1/getStoreBankrollByStoreId, returning its
 * path, an empty body, the reply type RBResponseData<M6013Response> and protocol type 2 through
 * the WinProtocolRBBase hooks.
 */
package net.zenvotro.component.protocol.selratec.p6xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6013Response;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * <p/> 查询店铺账户信息
 */
public class WinProtocol6013 extends WinProtocolRBBase<M6013Response> {

    @Override
    protected String getUrl() {
        return "api-pay/pay/6013/v1/getStoreBankrollByStoreId";
    }

    @Override
    protected JsonObject getPostBody() {
        // The body is always the empty object {}; no store id or other field is added here, so
        // nothing in this class selects the store.
        JsonObject params = new JsonObject();
        return params;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<RBResponseData<M6013Response>>() {
        }.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

}
