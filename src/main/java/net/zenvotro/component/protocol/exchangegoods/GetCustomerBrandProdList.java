/*
 * Fetches the product list of a single brand at one store for a customer, and reads it as
 * BrandProdList inside ResponseData. It is built from a RequestPara and, like the other request
 * classes here, supplies the path, body, protocol type and reply type through overrides.
 */
package net.zenvotro.component.protocol.exchangegoods;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.exchangegoods.model.BrandProdList;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class GetCustomerBrandProdList extends WinServiceAddressProtocolBase<BrandProdList> {

    private RequestPara mRequest;

    public GetCustomerBrandProdList(RequestPara request) {
        mRequest = request;
    }

    public static class RequestPara {
        public String salerCode;
        public String brandCode;
        public String customerId;

        public JsonObject getParams() {
            JsonObject o = new JsonObject();
            o.addProperty("customerId", customerId);
            o.addProperty("brandCode", brandCode);
            // salerCode is sent under the key storeCode, so the server never sees a salerCode key.
            o.addProperty("storeCode",salerCode);
            return o;
        }
    }

    @Override
    protected String getUrl() {
        return ExchangeConstants.GET_CUSTOMER_BRAND_PRODLIST;
    }

    @Override
    protected JsonObject getPostBody() {
        return mRequest.getParams();
    }

    @Override
    protected byte getProtocolType() {
        // Fixed at 2, the same value every request in this package returns.
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<BrandProdList>>() {
        }.getType();
    }


}
