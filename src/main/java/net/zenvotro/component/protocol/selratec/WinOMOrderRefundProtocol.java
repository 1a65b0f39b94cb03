/*
 * Sends a store's decision on one order. The caller sets orderNo and agree on an
 * OrderRefundRequestParam, and getPostBody copies both into a two-key JSON body. The reply is
 * parsed as RBResponseData around OrderRefundRequestParamPojo, which serves as the response type
 * despite its name.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * 门店处理用户退款申请
 */
public class WinOMOrderRefundProtocol extends WinProtocolRBBase<WinOMOrderRefundProtocol.OrderRefundRequestParamPojo> {

    private OrderRefundRequestParam mParams;

    public WinOMOrderRefundProtocol(OrderRefundRequestParam param) {

        mParams = param;
    }

    @Override
    protected String getUrl() {

        return "/api-order/order/4022/v1/handleOrderRefundByStore";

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
        return new TypeToken<RBResponseData<OrderRefundRequestParamPojo>>() {
        }.getType();
    }

    public static class OrderRefundRequestParam {
        public String orderNo;

        /**
         * Expects AGREE (1) or DISAGREE (0). An int left unset is 0, which equals DISAGREE, so
         * forgetting to set it sends a refusal.
         */
        public int agree;

        public static final int AGREE = 1;
        public static final int DISAGREE = 0;

        public JsonObject getParams() {
            JsonObject params = new JsonObject();
            params.addProperty("orderNo", orderNo);
            // Any other int is sent as is; nothing here limits agree to the two constants.
            params.addProperty("agree", agree);
            return params;
        }
    }

    /**
     * Has no fields, so only the RBResponseData wrapper carries anything from the reply.
     */
    public static class OrderRefundRequestParamPojo implements Serializable {


    }
}
