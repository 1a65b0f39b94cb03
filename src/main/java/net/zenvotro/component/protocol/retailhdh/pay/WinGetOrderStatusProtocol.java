/*
 * Describes one pay-status request to the 7013 endpoint. The caller fills a RequestPara with
 * activityId, salerId and orderNo, and the same three values feed both the JSON post body and the
 * parameter map. Each of these is built fresh on every call. The reply is read as a ResponseData
 * that wraps an untyped Gson JsonObject.
 */
package net.zenvotro.component.protocol.retailhdh.pay;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public final class WinGetOrderStatusProtocol extends WinPayProtocol<JsonObject> {

    /**
     * Must be non-null before getPostBody or getParameter runs, because both methods call straight
     * into it.
     */
    private RequestPara mRequestPara;

    public static class RequestPara {

        public String activityId;

        public String salerId;

        public String orderNo;

        /**
         * A null field is written as a JSON null by Gson's addProperty; it is not left out.
         */
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("activityId", activityId);
            json.addProperty("salerId", salerId);
            json.addProperty("orderNo", orderNo);
            return json;
        }

        /**
         * HashMap accepts null values, so a field that was never set still appears here as a key.
         */
        public HashMap<String, String> toHashMap() {
            HashMap<String, String> map = new HashMap<>();
            map.put("activityId", activityId);
            map.put("salerId", salerId);
            map.put("orderNo", orderNo);
            return map;
        }
    }

    public WinGetOrderStatusProtocol(RequestPara para) {
        this.mRequestPara = para;
    }

    @Override
    protected String getUrl() {
        return "hdh/activity/api/7013/getActivityPayList";
    }

    @Override
    protected JsonObject getPostBody() {
        return this.mRequestPara.toJson();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return this.mRequestPara.toHashMap();
    }

    @Override
    protected byte getProtocolType() {
        return 1;
    }

    @Override
    protected Type getPojoType() {
        return (new TypeToken<ResponseData<JsonObject>>() {}).getType();
    }
}
