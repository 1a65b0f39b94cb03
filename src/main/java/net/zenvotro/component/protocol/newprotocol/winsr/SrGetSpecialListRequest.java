/*
 * Requests a page of special-channel stores for one customer. The constructor sets the customer
 * id, setters adjust the search text and paging, and getPostBody builds the JSON body from an
 * empty object instead of a base-class body. The reply is parsed as ResponseData wrapping a
 * PagedDataList of SpecialChannelData.
 */
package net.zenvotro.component.protocol.newprotocol.winsr;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class SrGetSpecialListRequest extends WinServiceAddressProtocolBase<PagedDataList<SpecialChannelData>> {

    private String  mCustomerId ;
    private String  mSearchParam;
    /**
     * Paging values are kept as strings and sent as JSON strings, so the page size goes out as
     * "20", not 20. mPageNo stays null until setPageNo is called.
     */
    private String  mPageNo     ;
    private String  mPageSize   = "20";

    public SrGetSpecialListRequest(String customerId) {
        mCustomerId = customerId;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public String getSearchParam() {
        return mSearchParam;
    }

    public void setSearchParam(String searchParam) {
        mSearchParam = searchParam;
    }

    public String getPageNo() {
        return mPageNo;
    }

    public void setPageNo(String pageNo) {
        mPageNo = pageNo;
    }

    public String getPageSize() {
        return mPageSize;
    }

    public void setPageSize(String pageSize) {
        mPageSize = pageSize;
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject postJsonBody = new JsonObject();
        postJsonBody.addProperty("customerId", mCustomerId);
        postJsonBody.addProperty("pageSize", mPageSize);
        postJsonBody.addProperty("pageNo", mPageNo);
        // TextUtils.isEmpty treats both null and "" as empty, so a blank search leaves out the
        // searchParam key instead of sending an empty filter.
        if (!TextUtils.isEmpty(mSearchParam)) {
            postJsonBody.addProperty("searchParam", mSearchParam);
        }
        return postJsonBody;
    }

    @Override
    protected String getUrl() {
        return "api-dealer/api/specialChannel/1551/v1/findSpecialChannelStoreInfo";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<PagedDataList<SpecialChannelData>>>() {}.getType();
    }

}
