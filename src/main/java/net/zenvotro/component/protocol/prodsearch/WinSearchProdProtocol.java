/*
 * Sets up the product keyword search for WinSearchProtocolBase: relative URL, protocol type, query
 * map and a Gson target of ResponseData holding one WinProdSearchEntity instead of a paged
 * wrapper. RequestPara turns its fields into query parameters, adding a fixed engine version and a
 * sales sort flag, and sends the category code only when one is given.
 */
package net.zenvotro.component.protocol.prodsearch;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.prodsearch.model.WinProdSearchEntity;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinSearchProdProtocol extends WinSearchProtocolBase<WinProdSearchEntity> {

    private RequestPara mRequestParameter;

    /**
     * Calls super explicitly, then keeps the caller's RequestPara by reference.
     */
    public WinSearchProdProtocol(RequestPara lRequestParameter) {
        super();

        this.mRequestParameter = lRequestParameter;
    }


    @Override
    protected String getUrl() {

        return "api-search/hxd/search/product/api/6101/searchProductByKey";
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return mRequestParameter.toHashMap();
    }

    @Override
    protected byte getProtocolType() {

        return 1;
    }

    @Override
    protected Type getPojoType() {
        // Unlike the brand and dealer searches, the target is one WinProdSearchEntity, not a
        // WinPojoPager.
        return  new TypeToken<ResponseData<WinProdSearchEntity>>(){}.getType();
    }

    public static class RequestPara {

        public String mPageNo;

        public String mPageSize;

        public String mProdName;

        /**
         * Category code sent under the key "secondCatCode", not "catCode".
         */
        public String mCatCode;

        public String mOrgId;

        public String mUserId;

        /**
         * Sort choice as an int; because it is primitive it defaults to 0 and is always sent.
         */
        public int mSortType;

        public HashMap<String, String> toHashMap() {
            HashMap<String, String> lHashMap = new HashMap<String, String>();
            lHashMap.put("pageNo", this.mPageNo);
            lHashMap.put("pageSize", this.mPageSize);
            lHashMap.put("prodName", this.mProdName);

            lHashMap.put("orgId", this.mOrgId);
            lHashMap.put("userId", this.mUserId);
            // TextUtils.isEmpty is true for null and "", so in either case the key is left out
            // instead of being sent empty.
            if (!TextUtils.isEmpty(this.mCatCode)) {
                lHashMap.put("secondCatCode", this.mCatCode);
            }
            // Constant value added to every product search.
            lHashMap.put("serverCore", "v2");
            // String concatenation turns the int into text, so a sort type of 0 is sent as "0" and
            // 1 as "1".
            lHashMap.put("salesVolumeSort", "" + mSortType);
            return lHashMap;
        }
    }
}
