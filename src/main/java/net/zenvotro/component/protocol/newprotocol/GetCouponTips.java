/*
 * Request that posts a store id and a dealer id to the coupon-tips path and parses the reply's
 * data as a plain String. The caller builds a RequestPara, passes it to the constructor, sets a
 * callback and calls sendRequest. Because getProtocolType returns POST, the base class reads
 * getPostBody, which serializes the parameters at send time.
 */
package net.zenvotro.component.protocol.newprotocol;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newconstants.Constants;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * 获取优惠信息
 */

public class GetCouponTips extends WinServiceAddressProtocolBase<String> {

    public static class RequestPara {
        public String storeId;
        public String dealerId;

        /**
         * A null id is stored as JsonNull rather than being left out.
         */
        public JsonObject toJson() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("storeId", storeId);
            jsonObject.addProperty("dealerId", dealerId);

            return jsonObject;
        }
    }

    private RequestPara mPara;

    public GetCouponTips(RequestPara requestPara) {
        mPara = requestPara;
    }

    @Override
    protected String getUrl() {
        return Constants.GET_COUPON_TIPS;
    }

    @Override
    protected JsonObject getPostBody() {
        // mPara must not be null here, and the constructor does not check it.
        return mPara.toJson();
    }

    @Override
    protected Type getPojoType() {
        // The data is typed as String, which matches the base class default.
        return new TypeToken<ResponseData<String>>() {
        }.getType();
    }

    @Override
    protected byte getProtocolType() {
        return TYPE_POST;
    }
}
