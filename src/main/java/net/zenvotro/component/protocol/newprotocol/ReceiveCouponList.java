/*
 * Request that posts a store id and a dealer id to the receivable-coupon list path and parses the
 * reply's data into a CouponList of CouponModel items. Its body is built the same way as in
 * GetCouponTips; only the path and the parsed type differ. Call setCallback before sendRequest,
 * because the base class calls the callback without a null check.
 */
package net.zenvotro.component.protocol.newprotocol;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newconstants.Constants;
import net.zenvotro.component.protocol.newdatamodle.CouponList;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class ReceiveCouponList extends WinServiceAddressProtocolBase<CouponList> {

    public static class RequestPara {
        public String storeId;
        public String dealerId;

        public JsonObject toJson() {
            // A null id becomes a JsonNull entry.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("storeId", storeId);
            jsonObject.addProperty("dealerId", dealerId);

            return jsonObject;
        }
    }

    private RequestPara mPara;

    public ReceiveCouponList(RequestPara requestPara) {
        mPara = requestPara;
    }

    @Override
    protected String getUrl() {
        return Constants.RECEIVE_COUPON_LIST;
    }

    @Override
    protected JsonObject getPostBody() {
        return mPara.toJson();
    }

    @Override
    protected Type getPojoType() {
        // The anonymous subclass keeps the generic argument, so Gson builds a CouponList rather
        // than a raw map.
        return new TypeToken<ResponseData<CouponList>>() {
        }.getType();
    }

    @Override
    protected byte getProtocolType() {
        return TYPE_POST;
    }
}
