/*
 * Posts a returns id, a customer id and getType, and reads the document detail as ReturnInfo
 * inside ResponseData. The RequestPara handed to the constructor supplies the body.
 */
package net.zenvotro.component.protocol.exchangegoods;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.exchangegoods.model.ReturnInfo;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class GetReturnsInfo extends WinServiceAddressProtocolBase<ReturnInfo> {

    private RequestPara mRequest;

    public GetReturnsInfo(RequestPara request) {
        mRequest = request;
    }

    public static class RequestPara {
        /**
         * An int, so if left unset the body carries getType 0 rather than null.
         */
        public int getType;
        public String customerId;
        /**
         * Sent as a string here, while ModifyReturnsStatusProtocol sends returns ids as JSON
         * numbers.
         */
        public String returnsId;

        public JsonObject getParams() {
            JsonObject o = new JsonObject();
            o.addProperty("getType", getType);
            o.addProperty("customerId", customerId);
            o.addProperty("returnsId", returnsId);
            return o;
        }
    }

    @Override
    protected String getUrl() {
        return ExchangeConstants.GET_RETURNS_INFO;
    }

    @Override
    protected JsonObject getPostBody() {
        // Calls getParams afresh, so the body reflects the request fields at send time. A null
        // request throws NullPointerException here.
        return mRequest.getParams();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<ReturnInfo>>() {
        }.getType();
    }


}
