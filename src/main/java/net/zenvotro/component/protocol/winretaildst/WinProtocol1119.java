/*
 * Looks up dealers for one id. The constructor's value is posted as dstId to the
 * QUERY_DEALER_DSTID path. The reply is parsed as ResponseData wrapping M1119Response, a list of
 * dealer codes and names.
 */
package net.zenvotro.component.protocol.winretaildst;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.winretaildst.constants.WinretaildstConstants;
import net.zenvotro.component.protocol.winretaildst.model.M1119Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol1119 extends WinServiceAddressProtocolBase<M1119Response>{

    private String mCustomerId;

    public WinProtocol1119(String customerId) {
        mCustomerId = customerId;
    }

    @Override
    protected String getUrl() {
        return WinretaildstConstants.QUERY_DEALER_DSTID;
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jo = new JsonObject();
        // The value held as mCustomerId goes out under the key dstId; a null value is sent as JSON
        // null.
        jo.addProperty("dstId", mCustomerId);
        return jo;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<M1119Response>>() {}.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
