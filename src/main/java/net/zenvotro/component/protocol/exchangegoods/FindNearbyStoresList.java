/*
 * Sends a paged nearby-store search for a customer at a latitude and longitude, and reads the
 * reply as StoreListPojo inside ResponseData. Callers fill a RequestPara and pass it in, and the
 * overrides give the base class the path, body, protocol type and reply type.
 */
package net.zenvotro.component.protocol.exchangegoods;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.exchangegoods.model.StoreListPojo;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class FindNearbyStoresList extends WinServiceAddressProtocolBase<StoreListPojo> {

    private RequestPara mRequest;

    public FindNearbyStoresList(RequestPara request) {
        mRequest = request;
    }

    public static class RequestPara {
        public String customerId;
        public String lat;
        public String lon;
        public int pageNo;
        public int pageSize;

        /**
         * Builds a new body on each call. pageNo and pageSize go out as JSON numbers and the other
         * fields as strings, with any null field written as JSON null.
         */
        public JsonObject getParams() {
            JsonObject o = new JsonObject();
            o.addProperty("customerId", customerId);
            o.addProperty("lat", lat);
            o.addProperty("lon", lon);
            o.addProperty("pageNo", pageNo);
            o.addProperty("pageSize", pageSize);
            return o;
        }
    }

    @Override
    protected String getUrl() {
        return ExchangeConstants.FIND_NEAR_STORES_LIST;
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
        return new TypeToken<ResponseData<StoreListPojo>>() {
        }.getType();
    }


}
