/*
 * Request that claims one coupon by posting its receive configuration id and parses the reply into
 * a ReceiveOkModel. The body key is receiveConfigId, which differs from the receiveCouponConfigId
 * key that CouponModel reads. As with the other requests, set a callback before calling
 * sendRequest.
 */
package net.zenvotro.component.protocol.newprotocol;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newconstants.Constants;
import net.zenvotro.component.protocol.newdatamodle.ReceiveOkModel;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class ReceiveCoupon extends WinServiceAddressProtocolBase<ReceiveOkModel> {
    public static class RequestPara {
        /**
         * This is a primitive long, so an id that was never set is sent as 0.
         */
        public long receiveConfigId;

        public JsonObject toJson() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("receiveConfigId", receiveConfigId);
            return jsonObject;
        }
    }

    private RequestPara mPara;

    public ReceiveCoupon(RequestPara requestPara) {
        mPara = requestPara;
    }

    @Override
    protected String getUrl() {
        return Constants.RECEIVE_COUPON;
    }

    @Override
    protected JsonObject getPostBody() {
        return mPara.toJson();
    }

    @Override
    protected byte getProtocolType() {
        return TYPE_POST;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
        // ReceiveOkModel for the data.
        return new TypeToken<ResponseData<ReceiveOkModel>>() {
        }.getType();
    }
}
