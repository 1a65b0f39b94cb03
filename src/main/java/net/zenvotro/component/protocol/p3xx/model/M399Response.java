/*
 * Turns a paged JSON reply into a page number, a total and a list of DealerItem objects. The outer
 * constructor reads "curpage" and "total" through inherited helpers, then builds one DealerItem
 * per element of the "list" array. Each DealerItem copies its fields out of its own JSONObject.
 * After parsing, both classes are plain holders read through getters, and only some fields have
 * setters.
 */
package net.zenvotro.component.protocol.p3xx.model;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.p7xx.model.M7xxBaseResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M399Response extends M7xxBaseResponse {
    /**
     * Stays null, not an empty list, when "list" is missing or has no elements, so callers of
     * getDealerItems must check for null.
     */
    private List<DealerItem> mDealerItems;
    private String mCurpage;

    private String mTotal;

    public M399Response() {
    }

    /**
     * Throws JSONException when an element of "list" is not a JSON object, because
     * getJSONObject(i) is strict, and the caller then gets no object at all.
     */
    public M399Response(JSONObject data) throws JSONException {
        mCurpage = getString(data, "curpage");
        mTotal = getString(data, "total");
        JSONArray list = getJSONArray(data, "list");
        // For a missing or empty array the list stays null; for an array of three objects it holds
        // three items in array order.
        if (list != null && list.length() > 0) {
            mDealerItems = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                mDealerItems.add(new DealerItem(list.getJSONObject(i)));
            }
        }
    }

    public String getTotal() {
        return mTotal;
    }

    public String getCurpage() {
        return mCurpage;
    }

    public void setCurpage(String curpage) {
        this.mCurpage = curpage;
    }

    public List<DealerItem> getDealerItems() {
        return mDealerItems;
    }

    /**
     * One row of the list. No read in its constructor throws JSONException, since every read uses
     * an opt method.
     */
    public static class DealerItem {
        private int mRownumber;
        private int mOrgId;
        private int mStoreId;
        private String mOrgName;
        private String mAddress;
        private String mCityName;
        private String mFileUrl;
        private String mMobile;
        private String mNickName;
        private String mPoiName;
        private String mPriceType;
        private String mName;
        private String mCustHxID;
        private String mCustomerId;
        private String mStoreTag;

        private String mItemCode;
        private String mItemName;

        public String getItemCode() {
            return mItemCode;
        }

        public void setItemCode(String mItemCode) {
            this.mItemCode = mItemCode;
        }

        public String getItemName() {
            return mItemName;
        }

        public void setItemName(String mItemName) {
            this.mItemName = mItemName;
        }

        public DealerItem(JSONObject data) {
            // optStringOrNull gives null for a missing or JSON null key, and converts other JSON
            // types, such as a number, to text.
            mOrgName = optStringOrNull(data, "orgName");
            // optInt gives 0 for a missing key or a non-numeric value, so an absent rownumber,
            // orgId or storeId reads as 0; a numeric string such as "12" gives 12.
            mRownumber = data.optInt("rownumber");
            mOrgId = data.optInt("orgId");
            mStoreId = data.optInt("storeId");
            mPriceType = optStringOrNull(data, "priceType");
            // Keys are case-sensitive, so these upper-case names must match the reply exactly; a
            // key in another case reads as missing and leaves the field null.
            mAddress =  optStringOrNull(data, "ADDRESS");
            mCityName =  optStringOrNull(data, "CITY_NAME");
            mFileUrl =  optStringOrNull(data, "FILE_URL");
            mMobile =  optStringOrNull(data, "MOBILE");
            mNickName =  optStringOrNull(data, "NICK_NAME");
            mPoiName =  optStringOrNull(data, "POI_NAME");
            mName = optStringOrNull(data, "name");
            
            // From here optString is used, which gives an empty string instead of null for a
            // missing key, so these five fields are never null after parsing.
            mCustHxID = data.optString("custSapid");
            mCustomerId = data.optString("customerId");
            mStoreTag = data.optString("storeTag");
            mItemCode = data.optString("itemCode");
            mItemName = data.optString("itemName");
        }

        /**
         * Compares by identity with JSONObject.NULL, the sentinel org.json stores for a JSON null,
         * so a null in the reply becomes a Java null rather than the text "null".
         */
        private static String optStringOrNull(JSONObject data, String key) {
            Object value = data.opt(key);
            return value == null || value == JSONObject.NULL ? null : value.toString();
        }

        public String getName() {
            return mName;
        }
        public void setName(String mName) {
            this.mName = mName;
        }

        public int getOrgId() {
            return mOrgId;
        }

        public void setOrgId(int mOrgId) {
            this.mOrgId = mOrgId;
        }

        public String getAddress() {
            return mAddress;
        }

        public void setAddress(String mAddress) {
            this.mAddress = mAddress;
        }

        public String getCityName() {
            return mCityName;
        }

        public void setCityName(String mCityName) {
            this.mCityName = mCityName;
        }

        public String getFileUrl() {
            return mFileUrl;
        }

        public void setFileUrl(String mFileUrl) {
            this.mFileUrl = mFileUrl;
        }

        public String getMobile() {
            return mMobile;
        }

        public void setMobile(String mMobile) {
            this.mMobile = mMobile;
        }

        public String getNickName() {
            return mNickName;
        }

        public void setNickName(String mNickName) {
            this.mNickName = mNickName;
        }

        public String getPoiName() {
            return mPoiName;
        }

        public void setPoiName(String mPoiName) {
            this.mPoiName = mPoiName;
        }

        public String getOrgName() {
            return mOrgName;
        }

        public void setOrgName(String mOrgName) {
            this.mOrgName = mOrgName;
        }

        public String getPriceType() {
            return mPriceType;
        }

        public void setPriceType(String mPriceType) {
            this.mPriceType = mPriceType;
        }
        public int getRownumber() {
            return mRownumber;
        }

        public void setRownumber(int mRownumber) {
            this.mRownumber = mRownumber;
        }
        public int getStoreId() {
            return mStoreId;
        }

        public void setStoreId(int mStoreId) {
            this.mStoreId = mStoreId;
        }

        /**
         * Returns the "custSapid" value; this field and customerId have no setter, so they keep
         * what the constructor read.
         */
        public String getCustHxId() {
            return mCustHxID;
        }

        public String getCustomerId() {
            return mCustomerId;
        }

        public String getStoreTag() {
            return mStoreTag;
        }

        public void setStoreTag(String mStoreTag) {
            this.mStoreTag = mStoreTag;
        }
    }
}
