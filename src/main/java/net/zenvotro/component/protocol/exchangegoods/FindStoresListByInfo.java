/*
 * Searches stores by the salerInfo value for a customer, paged and with a position. It reads the
 * reply as StoreListPojo inside ResponseData, the same reply type FindNearbyStoresList uses.
 */
package net.zenvotro.component.protocol.exchangegoods;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.exchangegoods.model.StoreListPojo;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class FindStoresListByInfo extends WinServiceAddressProtocolBase<StoreListPojo> {

    private RequestPara mRequest;

    public FindStoresListByInfo(RequestPara request) {
        mRequest = request;
    }

    public static class RequestPara {
        public String customerId;
        public String salerInfo;
        public String lat;
        /**
         * Holds the longitude, which getParams sends under the key lon to match the key
         * FindNearbyStoresList uses.
         */
        public String lng;
        /**
         * pageNo and pageSize are ints, so an unset page is sent as 0, not null.
         */
        public int pageNo;
        public int pageSize;

        public JsonObject getParams() {
            JsonObject o = new JsonObject();
            o.addProperty("customerId", customerId);
            o.addProperty("salerInfo", salerInfo);
            o.addProperty("lat", lat);
            o.addProperty("lon", lng);
            o.addProperty("pageNo", pageNo);
            o.addProperty("pageSize", pageSize);
            return o;
        }
    }

    @Override
    protected String getUrl() {
        return ExchangeConstants.FIND_STORES_LIST_BY_INFO;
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
        // Keeps the generic ResponseData<StoreListPojo> type for Gson, which a raw
        // ResponseData.class would lose.
        return new TypeToken<ResponseData<StoreListPojo>>() {
        }.getType();
    }


}
