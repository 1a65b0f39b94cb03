/*
 * Sends the same body as WinProtocol67100, only customerId, to a different path. Both calls parse
 * into the same M67100Response type, so any list the server leaves out of this reply stays null.
 */
package net.zenvotro.component.protocol.p6xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p6xx.model.M67100Request;
import net.zenvotro.component.protocol.p6xx.model.M67100Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol67100New extends WinServiceAddressProtocolBase<M67100Response> {
    private M67100Request mRequest;

    public WinProtocol67100New(M67100Request request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-hxdproduct/api/brandCategory/67100/v1/getBrandCommonListAndBrandCatelogList";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<M67100Response>>(){}.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject object = new JsonObject();
        // getCustomerId is read when the body is built, not when the protocol is constructed, so
        // changes made to the request object before that point are what get sent.
        object.addProperty("customerId", mRequest.getCustomerId());
        return object;
    }
}
