/*
 * Sends a store's new total for one order. The caller fills an OrderChangePriceRequestParam with
 * orderNo, orderTotal and storeId and passes it in. getPostBody turns it into JSON each time it is
 * called. The reply is parsed as RBResponseData around the field-less OrderChangePricePojo.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinOMOrderChangePriceProtocol extends WinProtocolRBBase<WinOMOrderChangePriceProtocol.OrderChangePricePojo> {

    private OrderChangePriceRequestParam mParams;

    public WinOMOrderChangePriceProtocol(OrderChangePriceRequestParam param) {

        mParams = param;
    }

    @Override
    protected String getUrl() {

        return "/api-order/order/4025/v1/orderPriceChange4Store";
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
        return new TypeToken<RBResponseData<OrderChangePricePojo>>() {
        }.getType();
    }

    public static class OrderChangePriceRequestParam {
        public String orderNo;
        /**
         * BigDecimal, so the new total is never passed through a double; a null total is stored as
         * JSON null.
         */
        public BigDecimal orderTotal;
        /**
         * An int, so an unset storeId goes out as 0.
         */
        public int storeId;

        public JsonObject getParams() {
            JsonObject params = new JsonObject();
            params.addProperty("orderNo", orderNo);
            params.addProperty("orderTotal", orderTotal);
            params.addProperty("storeId", storeId);
            return params;
        }
    }

    /**
     * Has no fields, so any payload keys in the reply are skipped when it is parsed.
     */
    public static class OrderChangePricePojo implements Serializable {


    }
}
