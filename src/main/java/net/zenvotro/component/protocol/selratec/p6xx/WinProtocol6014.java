/*
 * Describes a paged call to api-pay/pay/6014/v1/getPayStoreTransRecordByStoreId. The constructor
 * captures a page number and page size, getPostBody turns them into the JSON body, and the reply
 * is parsed as RBResponseData<RecordResponse>, with protocol type 2 like the other calls here.
 */
package net.zenvotro.component.protocol.selratec.p6xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p6xx.model.RecordResponse;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * <p/> 查询对账列表
 */
public class WinProtocol6014 extends WinProtocolRBBase<RecordResponse> {

    /**
     * Both values are stored as given and sent unchanged; zero or negative values are not checked
     * before they reach the body.
     */
    public WinProtocol6014(int pageNo, int size) {
        mPageNo = pageNo;
        mPageSize = size;
    }

    private int mPageNo;

    private int mPageSize;

    @Override
    protected String getUrl() {
        return "api-pay/pay/6014/v1/getPayStoreTransRecordByStoreId";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        // For pageNo 1 and size 20 the body becomes {"pageNo":1,"pageSize":20}, with both written
        // as JSON numbers.
        params.addProperty("pageNo", mPageNo);
        params.addProperty("pageSize", mPageSize);
        return params;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<RBResponseData<RecordResponse>>() {
        }.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

}
