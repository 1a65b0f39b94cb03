/*
 * Builds the paged request for one store's special-channel orders. Setters fill the page number
 * and store id, and getPostBody adds them to the body the base class returns. getPojoType tells
 * the parser to expect ResponseData wrapping a PagedDataList of SpecialOrderData.
 */
package net.zenvotro.component.protocol.newprotocol.winsr;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class GetSpecialOrderListRequest extends WinServiceAddressProtocolBase<PagedDataList<SpecialOrderData>> {

    private int     mPageNo     ;
    private long    mStoreId    ;
    /**
     * Page size is fixed at 20 and has no setter, so every request asks for twenty rows per page.
     */
    private int     mPageSize   = 20;


    public int getPageNo() {
        return mPageNo;
    }

    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    public long getStoreId() {
        return mStoreId;
    }

    public void setStoreId(long storeId) {
        mStoreId = storeId;
    }

    @Override
    protected String getUrl() {
        return "api-dealer/api/specialChannel/1553/v1/findSpecialChannelOrderInfo";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject object = super.getPostBody();
        object.addProperty("pageNo", mPageNo);
        object.addProperty("pageSize", mPageSize);
        // A store id of 0 (the field's default) or any negative value leaves the storeId key out
        // of the body entirely.
        if (mStoreId > 0) {
            object.addProperty("storeId", mStoreId);
        }
        return object;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<PagedDataList<SpecialOrderData>>>() {}.getType();
    }
}
