/*
 * Loads one page of supplement or returned orders. The sap code chooses between the two search
 * paths, and RequestPara serializes paging, dealer, status and an optional distributor name into
 * the JSON body returned by getPostBody. The reply is parsed as ResponseData wrapping a
 * ReturnedSupplementPojo. Unlike the other order protocols here, it leaves getParameter at the
 * base's empty map and returns protocol type 2.
 */
package net.zenvotro.component.protocol.hph;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.hph.model.ReturnedSupplementPojo;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * 订单补货 / 退货 -- 搜索
 */
public class ReturnedSupplementProtocol extends WinProtocolReturnedSupplementBase<ReturnedSupplementPojo> {
    private static final String HPH_ORDER_SUPPLEMENT = "hph_order_supplement";
    /**
     * This field is public and is read on every getUrl call, so changing it after construction
     * switches the search path. A null or unmatched value selects the returned search.
     */
    public String mSapCode = "";

    private RequestPara mRequest;

    public ReturnedSupplementProtocol(String sapCode, RequestPara request) {
        mSapCode = sapCode;
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return TextUtils.equals(HPH_ORDER_SUPPLEMENT, mSapCode) ?
                HphConstants.SEARCH_SUPPLEMENT
                : HphConstants.SEARCH_RETURNED;
    }

    @Override
    protected JsonObject getPostBody() {
        return mRequest.toJson();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<ReturnedSupplementPojo>>() {
        }.getType();
    }

    public static class RequestPara {
        public int mPageNo;
        public int mPageSize;
        public String mDealerCode = "";
        public String mStatus = "";
        /**
         * Stays null unless setDistributorName is called before toJson.
         */
        private String mDistributorName;

        public RequestPara(int pageNo, int pageSize, String dealerCode, String status) {
            mPageNo = pageNo;
            mPageSize = pageSize;
            mDealerCode = dealerCode;
            mStatus = status;
        }

        public void setDistributorName(String distributorName){
            mDistributorName = distributorName;
        }

        public JsonObject toJson() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pageNo", mPageNo);
            jsonObject.addProperty("pageSize", mPageSize);
            jsonObject.addProperty("dealerCode", mDealerCode);
            jsonObject.addProperty("status", mStatus);
            // Gson's addProperty stores a null String as JsonNull, so an unset distributor name
            // still appears as a key with a null value.
            jsonObject.addProperty("distributorName", mDistributorName);
            return jsonObject;
        }
    }
}
