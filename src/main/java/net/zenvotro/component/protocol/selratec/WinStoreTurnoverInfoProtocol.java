/*
 * Defines a POST request for a store's turnover summary, sent with an empty JSON body and an empty
 * query map. The reply's data is parsed into GetStoreTurnoverInfoMessageDataPojo, holding created,
 * browsed and completed counts, the store name, a business id, the turnover amount and a
 * comparison string for each figure. The request param object carries no fields, so every call
 * sends the same body.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinStoreTurnoverInfoProtocol extends WinProtocolRBBase<WinStoreTurnoverInfoProtocol.GetStoreTurnoverInfoMessageDataPojo> {

    /**
     * Dereferenced in getPostBody, so a null argument to the constructor fails only when the body
     * is built.
     */
    private GetStoreTurnoverInfoRequestParams mParams;

    public WinStoreTurnoverInfoProtocol(GetStoreTurnoverInfoRequestParams requestParams) {
        mParams = requestParams;
    }

    @Override
    protected String getUrl() {
        return "/api-store/store/1026/v1/getStoreTurnoverInfo";
    }

    @Override
    protected byte getProtocolType() {
        return TYPE_POST;
    }

    @Override
    protected JsonObject getPostBody() {
        return mParams.getParams();
    }

    @Override
    protected Type getPojoType() {
        // Captures RBResponseData<GetStoreTurnoverInfoMessageDataPojo> so Gson fills the typed
        // pojo instead of a generic map.
        return new TypeToken<RBResponseData<GetStoreTurnoverInfoMessageDataPojo>>() {
        }.getType();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // A new empty map each call, so callers never share or see query entries.
        HashMap<String, String> map = new HashMap<>();
        return map;
    }

    public static class GetStoreTurnoverInfoMessageDataPojo implements Serializable {

        @Expose
        @SerializedName("createNum")
        private int mCreateNum;

        @Expose
        @SerializedName("browseNum")
        private int mBrowseNum;

        @Expose
        @SerializedName("completeNum")
        private int mCompleteNum;

        @Expose
        @SerializedName("storeName")
        private String mStoreName;

        @Expose
        @SerializedName("businessId")
        private int businessId;

        /**
         * The comparison values are kept as the strings the server sends, with no parsing into
         * numbers.
         */
        @Expose
        @SerializedName("createNumCompare")
        private String mCreateNumCompare;

        @Expose
        @SerializedName("completeNumCompare")
        private String mCompleteNumCompare;

        @Expose
        @SerializedName("browseNumCompare")
        private String mBrowseNumCompare;

        /**
         * BigDecimal keeps the decimal amount exact, with no binary floating-point rounding.
         */
        @Expose
        @SerializedName("turnover")
        private BigDecimal mTurnover;

        @Expose
        @SerializedName("turnoverCompare")
        private String mTurnoverCompare;

        public int getBrowseNum() {
            return mBrowseNum;
        }

        public String getBrowseNumCompare() {
            return mBrowseNumCompare;
        }

        public int getCompleteNum() {
            return mCompleteNum;
        }

        public String getCompleteNumCompare() {
            return mCompleteNumCompare;
        }

        public int getCreateNum() {
            return mCreateNum;
        }

        public String getCreateNumCompare() {
            return mCreateNumCompare;
        }

        public String getStoreName() {
            return mStoreName;
        }

        public int getBusinessId() {
            return businessId;
        }

        public BigDecimal getTurnover() {
            return mTurnover;
        }

        public String getTurnoverCompare() {
            return mTurnoverCompare;
        }
    }

    public static class GetStoreTurnoverInfoRequestParams {

        /**
         * Always returns a new empty object, so the POST body is {}.
         */
        public JsonObject getParams() {
            JsonObject object = new JsonObject();
            return object;
        }

    }
}
