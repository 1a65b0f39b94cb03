/*
 * Fetches the retail SR store list from the 11902 srCorrectFindStoreList path and reads the reply
 * as ResponseData of RetailSrMyStoreResponse. The constructor keeps the caller's
 * RetailSrMyStoreRequest, and the base class has already set the server address by then.
 */
package net.zenvotro.component.protocol.winretailsr;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.winretailsr.model.RetailSrMyStoreRequest;
import net.zenvotro.component.protocol.winretailsr.model.RetailSrMyStoreResponse;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * 零售sr门店列表
 */
public class WinProtocolMyStore extends WinProtocolRetailSrBase<RetailSrMyStoreResponse> {

    private RetailSrMyStoreRequest mRequest;

    public WinProtocolMyStore(RetailSrMyStoreRequest request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-customer/api/srCorrect/11902/v1/srCorrectFindStoreList";
    }

    @Override
    protected JsonObject getPostBody() {
        // The body is produced from the stored RetailSrMyStoreRequest through GsonUtil whenever it
        // is requested.
        return GsonUtil.toJsonObject(mRequest);
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<RetailSrMyStoreResponse>>() {
        }.getType();
    }

}
