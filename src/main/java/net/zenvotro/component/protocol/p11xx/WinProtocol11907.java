/*
 * Lists, page by page, the products a customer buys often at one store. getPostBody reads the
 * customer id, paging, product name and store code from the M11907Request. The reply is parsed as
 * ResponseData wrapping M11907Response.
 */
package net.zenvotro.component.protocol.p11xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p11xx.model.M11907Request;
import net.zenvotro.component.protocol.p11xx.model.M11907Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol11907 extends WinServiceAddressProtocolBase<M11907Response> {

    private M11907Request       mRequest;

    public WinProtocol11907(M11907Request pRequest) {
        this.mRequest = pRequest;
    }

    @Override
    protected String getUrl() {
        return "api-customer/api/srCorrectDetail/11907/v1/findAlwaysBuyProductList";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<M11907Response>>() {
        }.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject requestBody = new JsonObject();
        // The ids pass through Long.valueOf and the paging values through Integer.valueOf, so all
        // four go out as JSON numbers. prodName is added as returned, with no conversion.
        requestBody.addProperty("customerId", Long.valueOf(mRequest.getCustomerId()));
        requestBody.addProperty("pageNo", Integer.valueOf(mRequest.getPageNo()));
        requestBody.addProperty("pageSize", Integer.valueOf(mRequest.getPageSize()));
        requestBody.addProperty("prodName", mRequest.getProdName());
        requestBody.addProperty("storeCode", Long.valueOf(mRequest.getStoreCode()));
        return requestBody;
    }
}
