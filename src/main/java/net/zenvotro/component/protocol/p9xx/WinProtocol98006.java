/*
 * Describes one paged store-list query for the shared service-address base class. The class
 * supplies the endpoint path, the type code 2, the Gson type ResponseData<M98006Response> used to
 * parse the reply, and a JSON body. The body is built from the request object held since
 * construction, so that request has to stay non-null until getPostBody is called.
 */
package net.zenvotro.component.protocol.p9xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p9xx.model.M98006Request;
import net.zenvotro.component.protocol.p9xx.model.M98006Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol98006 extends WinServiceAddressProtocolBase<M98006Response> {
    /**
     * Read only in getPostBody; the class never copies or checks it.
     */
    private M98006Request mRequest;

    public WinProtocol98006(M98006Request requestInfo) {
        mRequest = requestInfo;
    }

    @Override
    protected String getUrl() {
        return WinretailSrConstants.GET_VISIT_STORE_LIST;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the generic argument, so the parser sees
        // ResponseData<M98006Response> and not the raw ResponseData.
        return new TypeToken<ResponseData<M98006Response>>() {
        }.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("status", mRequest.getStatus());
        jsonObject.addProperty("storeName", mRequest.getStoreName());
        jsonObject.addProperty("customerId", mRequest.getCustomerId());
        // Only the status, storeName, customerId and pageNo values come from the caller; type is
        // always 1 and pageSize is always 20. For example, pageNo 2 sends pageNo 2 with pageSize
        // 20.
        jsonObject.addProperty("type", 1);
        jsonObject.addProperty("pageSize", 20);
        jsonObject.addProperty("pageNo", mRequest.getPageNo());
        return jsonObject;
    }
}
