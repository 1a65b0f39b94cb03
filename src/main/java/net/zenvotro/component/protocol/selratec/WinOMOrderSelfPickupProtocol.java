/*
 * Sends a store's pickup record for one order. The caller fills an OrderSelfPickupRequestParam
 * with orderNo, pickupCode and storeId and passes it in. getPostBody copies those three into JSON
 * when called. The reply is parsed as RBResponseData around the field-less OrderSelfPickupPojo.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinOMOrderSelfPickupProtocol extends WinProtocolRBBase<WinOMOrderSelfPickupProtocol.OrderSelfPickupPojo> {

    private OrderSelfPickupRequestParam mParams;

    public WinOMOrderSelfPickupProtocol(OrderSelfPickupRequestParam param) {

        mParams = param;
    }

    @Override
    protected String getUrl() {

        return "/api-order/order/4024/v1/orderPickup4Store";
    }

    @Override
    protected JsonObject getPostBody() {
        return mParams.getParams();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return new HashMap<>();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<RBResponseData<OrderSelfPickupPojo>>() {
        }.getType();
    }

    public static class OrderSelfPickupRequestParam {
        public String orderNo;
        /**
         * Strings go out as given, with null stored as JSON null; storeId, an int, goes out as 0
         * if unset.
         */
        public String pickupCode;
        public int storeId;

        public JsonObject getParams() {
            JsonObject params = new JsonObject();
            params.addProperty("orderNo", orderNo);
            params.addProperty("pickupCode", pickupCode);
            params.addProperty("storeId", storeId);
            return params;
        }
    }

    /**
     * Has no fields, so any payload keys in the reply are dropped.
     */
    public static class OrderSelfPickupPojo implements Serializable {


    }
}
