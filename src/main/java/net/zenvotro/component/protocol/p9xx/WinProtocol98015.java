/*
 * Sends a single customerId to the dealer-open lookup endpoint with type code 2. The class extends
 * the base without a type argument and parses the reply as raw ResponseData, so no payload class
 * is given to the parser.
 */
package net.zenvotro.component.protocol.p9xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol98015 extends WinServiceAddressProtocolBase {
    private String mCustomerId;

    public WinProtocol98015(String customerId) {
        this.mCustomerId = customerId;
    }

    @Override
    protected String getUrl() {
        return WinretailSrConstants.SEARCH_DEALER_OPEN;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // The raw type carries no data class, unlike the typed tokens in the other request
        // classes.
        return new TypeToken<ResponseData>() {
        }.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("customerId", this.mCustomerId);
        return jsonObject;
    }
}
