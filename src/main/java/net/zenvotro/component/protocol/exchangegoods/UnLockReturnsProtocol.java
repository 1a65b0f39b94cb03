/*
 * Asks the server to unlock one return document, posting its returns id and the customer id, and
 * reads a String inside ResponseData.
 */
package net.zenvotro.component.protocol.exchangegoods;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class UnLockReturnsProtocol extends WinServiceAddressProtocolBase<String> {

    private RequestPara mRequest;

    public UnLockReturnsProtocol(RequestPara request) {
        mRequest = request;
    }

    public static class RequestPara {
        public String customerId;
        public String returnsId;

        public JsonObject getParams() {
            JsonObject o = new JsonObject();
            // Both values go out as JSON strings. An unset one is written as JSON null, so both
            // keys are always present.
            o.addProperty("returnsId", returnsId);
            o.addProperty("customerId", customerId);
            return o;
        }
    }

    @Override
    protected String getUrl() {
        return ExchangeConstants.UN_LOCK_RETURNS;
    }

    @Override
    protected JsonObject getPostBody() {
        return mRequest.getParams();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // Same reply shape as SaveOrModifyReturns and ModifyReturnsStatusProtocol: only a string
        // payload.
        return new TypeToken<ResponseData<String>>() {
        }.getType();
    }


}
