/*
 * Posts a return document's product lines, store code, position, distance, returns id and
 * saveType, and reads a String reply inside ResponseData. The product lines arrive as an org.json
 * JSONArray and are converted to Gson form while the body is built.
 */
package net.zenvotro.component.protocol.exchangegoods;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

import org.json.JSONArray;

public class SaveOrModifyReturns extends WinServiceAddressProtocolBase<String> {

    private RequestPara mRequest;

    public SaveOrModifyReturns(RequestPara request) {
        mRequest = request;
    }

    public static class RequestPara {
        public String lon;
        public String lat;
        public String distance;
        public String returnsId;
        public String salerCode;
        public String customerId;
        /**
         * This is an org.json array, not a Gson one. It must be non-null, because getParams calls
         * toString on it.
         */
        public JSONArray productList;
        public int saveType;

        public JsonObject getParams() {
            JsonObject o = new JsonObject();
            o.addProperty("saveType", saveType);
            o.addProperty("customerId", customerId);
            o.addProperty("returnsId", returnsId);
            // salerCode goes out under storeCode, matching the other requests in this package.
            o.addProperty("storeCode", salerCode);
            o.addProperty("lon", lon);
            o.addProperty("lat", lat);
            o.addProperty("distance", distance);
            JsonParser jp = new JsonParser();
            // Round-trips the array through text, because Gson cannot add an org.json value
            // directly. An empty array arrives as [].
            o.add("productList", jp.parse(productList.toString()));
            return o;
        }
    }

    @Override
    protected String getUrl() {
        return ExchangeConstants.SAVE_OR_MODIFY_RETURNS;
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
        return new TypeToken<ResponseData<String>>() {
        }.getType();
    }


}
