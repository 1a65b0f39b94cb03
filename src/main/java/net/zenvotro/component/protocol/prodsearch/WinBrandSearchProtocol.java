/*
 * Sets up the brand keyword search for WinSearchProtocolBase by supplying its relative URL,
 * protocol type, query parameters and the Gson target type ResponseData of a paged brand list. The
 * caller builds a RequestPara, passes it to the constructor, and the base class then calls these
 * overrides. Parameters are turned into a map only when getParameter runs, so changes made to
 * RequestPara after construction still take effect.
 */
package net.zenvotro.component.protocol.prodsearch;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.prodsearch.model.WinBrandInfoEntity;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoPager;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinBrandSearchProtocol extends WinSearchProtocolBase<WinPojoPager<WinBrandInfoEntity>> {

    private RequestPara mRequestParameter;

    /**
     * Stores the reference without copying; a null here surfaces only later as a
     * NullPointerException in getParameter.
     */
    public WinBrandSearchProtocol(RequestPara lRequestParameter) {
        this.mRequestParameter = lRequestParameter;
    }


    @Override
    protected String getUrl() {
        // Relative path with no leading slash.
        return "api-search/hxd/search/brand/api/6102/v1/searchBrandByKey";
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return mRequestParameter.toHashMap();
    }

    @Override
    protected byte getProtocolType() {
        // Returns the same 1 as the dealer and product search protocols.
        return 1;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise lose, so Gson can build ResponseData of WinPojoPager of WinBrandInfoEntity.
        return new TypeToken<ResponseData<WinPojoPager<WinBrandInfoEntity>>>(){}.getType();
    }

    public static class RequestPara {

        public String mPageNo;

        public String mPageSize;

        public String mOrgId;

        public String mUserId;

        public String mBrandName;


        /**
         * Puts all five keys every time, even when a field is null; HashMap allows null values, so
         * an unset brand name yields "brandName" mapped to null.
         */
        public HashMap<String, String> toHashMap() {
            HashMap<String, String> lHashMap = new HashMap<String, String>();
            lHashMap.put("pageNo", this.mPageNo);
            lHashMap.put("pageSize", this.mPageSize);
            lHashMap.put("orgId", this.mOrgId);
            lHashMap.put("userId", this.mUserId);
            lHashMap.put("brandName", this.mBrandName);
            return lHashMap;
        }
    }
}
