/*
 * Describes a brand-list call that posts a JSON body holding only the customer id and expects a
 * ResponseData wrapping M67100Response. The path, the protocol type and the parse type come from
 * overrides of WinServiceAddressProtocolBase.
 */
package net.zenvotro.component.protocol.p6xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p6xx.model.M67100Request;
import net.zenvotro.component.protocol.p6xx.model.M67100Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol67100 extends WinServiceAddressProtocolBase<M67100Response> {
    private M67100Request mRequest;

    public WinProtocol67100(M67100Request request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-hxdproduct/api/saler/brandCategory/67100/v1/getBrandList";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the full generic type
        // ResponseData<M67100Response>, which erasure would otherwise lose, so Gson can build the
        // nested response.
        return new TypeToken<ResponseData<M67100Response>>(){}.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject object = new JsonObject();
        object.addProperty("customerId", mRequest.getCustomerId());
        return object;
    }
}
