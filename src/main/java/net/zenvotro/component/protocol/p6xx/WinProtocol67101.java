/*
 * Requests one page of brands for a brand catalogue. The body carries brandCatalog, pageNo and
 * pageSize from M67101Request, and the reply is parsed as ResponseData wrapping M67101Response.
 */
package net.zenvotro.component.protocol.p6xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p6xx.model.M67101Request;
import net.zenvotro.component.protocol.p6xx.model.M67101Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol67101 extends WinServiceAddressProtocolBase<M67101Response> {
    private M67101Request mRequest;

    public WinProtocol67101(M67101Request request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-hxdproduct/api/brandCategory/67101/v1/getBrandList";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<M67101Response>>(){}.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject object = new JsonObject();
        // All three values are read from the request when the body is built. Which addProperty
        // overload runs depends on each getter's return type, so a page number held as a String is
        // sent as a JSON string, not a number.
        object.addProperty("brandCatalog", mRequest.getBrandCataLog());
        object.addProperty("pageNo", mRequest.getPageNo());
        object.addProperty("pageSize", mRequest.getPageSize());
        return object;
    }
}
