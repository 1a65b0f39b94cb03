/*
 * Sends a store-side cancel request for one order. The caller sets orderNo on a CancelRequestParam
 * and the constructor keeps it. getPostBody then turns it into a one-key JSON body sent to the
 * fixed path. The reply is parsed as RBResponseData around CancelPojo.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinOMOrderCancelProtocol extends WinProtocolRBBase<WinOMOrderCancelProtocol.CancelPojo> {

    private CancelRequestParam mParams;

    public WinOMOrderCancelProtocol(CancelRequestParam param) {
        mParams = param;
    }

    @Override
    protected String getUrl() {

        return "/api-order/order/4026/v1/cancelOrderByStore";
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
        return new TypeToken<RBResponseData<CancelPojo>>() {
        }.getType();
    }

    public static class CancelRequestParam {
        public String orderNo;

        public JsonObject getParams() {
            JsonObject params = new JsonObject();
            // A null orderNo is stored as JSON null, not left out.
            params.addProperty("orderNo", orderNo);
            return params;
        }
    }

    /**
     * Has no fields, so Gson skips any keys in the reply's payload.
     */
    public static class CancelPojo implements Serializable {
    }
}
