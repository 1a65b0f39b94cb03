/*
 * Sets up the dealer keyword search for WinSearchProtocolBase, supplying its relative URL,
 * protocol type, the query map built from RequestPara and a Gson target of ResponseData wrapping a
 * paged dealer list. The constructor keeps the caller's RequestPara, and the map is built from it
 * each time getParameter is called.
 */
package net.zenvotro.component.protocol.prodsearch;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.prodsearch.model.WinDealerSearchEntity;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoPager;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinSearchDealerProtocol extends WinSearchProtocolBase<WinPojoPager<WinDealerSearchEntity>> {


    private RequestPara mRequestParameter;

    /**
     * Keeps the caller's object itself; setting its fields later changes the next parameter map.
     */
    public WinSearchDealerProtocol(RequestPara lRequestParameter) {
        this.mRequestParameter = lRequestParameter;
    }

    @Override
    protected String getUrl() {
        // Relative dealer search path; the base class decides how it is combined with a host.
        return "api-search/hxd/search/dealer/api/6103/v1/searchDealerByKey";
    }

    @Override
    protected byte getProtocolType() {
        // Same fixed value as the brand and product search protocols.
        return 1;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return mRequestParameter.toHashMap();
    }

    /**
     * The captured generic type lets Gson fill each page with WinDealerSearchEntity rather than
     * untyped maps.
     */
    @Override
    protected Type getPojoType() {
        return  new TypeToken<ResponseData<WinPojoPager<WinDealerSearchEntity>>>(){}.getType();
    }


    /**
     * Public mutable String fields, all null until the caller assigns them.
     */
    public static class RequestPara {

        public String mPageNo;

        public String mPageSize;

        public String mDealerName;

        public String mOrgId;

        public String mUserId;

        /**
         * Maps each field to its query key with no filtering, so null values are included as null
         * entries.
         */
        public HashMap<String, String> toHashMap() {
            HashMap<String, String> lHashMap = new HashMap<String, String>();
            lHashMap.put("pageNo", this.mPageNo);
            lHashMap.put("pageSize", this.mPageSize);
            lHashMap.put("dealerName", this.mDealerName);
            lHashMap.put("orgId", this.mOrgId);
            lHashMap.put("userId", this.mUserId);
            return lHashMap;
        }
    }
}
