/*
 * Sends a store's confirmation of one order. The caller fills a ConfirmRequestParam with orderNo,
 * orderTotal, storeId and deliverId. getPostBody copies these four into the JSON body when called.
 * The reply is parsed as RBResponseData around the field-less ConfirmPojo.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinOMOrderConfirmProtocol extends WinProtocolRBBase<WinOMOrderConfirmProtocol.ConfirmPojo> {

    private ConfirmRequestParam mParams;

    public WinOMOrderConfirmProtocol(ConfirmRequestParam param) {

        mParams = param;
    }

    @Override
    protected String getUrl() {

        return "/api-order/order/4023/v1/orderConfirm4Store";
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
        return new TypeToken<RBResponseData<ConfirmPojo>>() {
        }.getType();
    }

    public static class ConfirmRequestParam {
        /**
         * A String, unlike the int storeId; if left null it is still sent, as JSON null.
         */
        public String deliverId;
        public String orderNo;
        /**
         * A BigDecimal total is added as a JSON number without passing through a double.
         */
        public BigDecimal orderTotal;
        public int storeId;

        public JsonObject getParams() {
            JsonObject params = new JsonObject();
            params.addProperty("orderNo", orderNo);
            params.addProperty("orderTotal", orderTotal);
            params.addProperty("storeId", storeId);
            params.addProperty("deliverId", deliverId);
            return params;
        }
    }

    /**
     * Has no fields, so Gson reads nothing from the reply's payload into it.
     */
    public static class ConfirmPojo implements Serializable {


    }


}
