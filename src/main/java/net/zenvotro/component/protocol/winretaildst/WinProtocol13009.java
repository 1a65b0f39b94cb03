/*
 * Looks up dealers linked to a customer id. The constructor's value is posted as customerId to the
 * QUERY_DEALER_CODID path. The reply is parsed into the same M1119Response dealer-list model that
 * WinProtocol1119 uses.
 */
package net.zenvotro.component.protocol.winretaildst;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.winretaildst.constants.WinretaildstConstants;
import net.zenvotro.component.protocol.winretaildst.model.M1119Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol13009 extends WinServiceAddressProtocolBase<M1119Response> {

    private String mCustomerId;

    public WinProtocol13009(String customerId) {
        mCustomerId = customerId;
    }

    @Override
    protected String getUrl() {
        return WinretaildstConstants.QUERY_DEALER_CODID;
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jo = new JsonObject();
        jo.addProperty("customerId", mCustomerId);
        return jo;
    }

    @Override
    protected Type getPojoType() {
        // Sharing M1119Response means both dealer queries hand callers a dealerList of poiCode and
        // poiName entries.
        return new TypeToken<ResponseData<M1119Response>>() {}.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
