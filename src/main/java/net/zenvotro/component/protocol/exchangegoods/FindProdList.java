/*
 * Posts a product search by name, store, customer and brand code to the CACHE_SEARCH_PROD path. It
 * reads the reply as BrandProdList inside ResponseData, the same reply type
 * GetCustomerBrandProdList uses.
 */
package net.zenvotro.component.protocol.exchangegoods;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.exchangegoods.model.BrandProdList;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class FindProdList extends WinServiceAddressProtocolBase<BrandProdList> {

    private RequestPara mRequest;

    public FindProdList(RequestPara request) {
        mRequest = request;
    }

    public static class RequestPara {
        public String storeCode;
        public String customerId;
        public String prodName;
        public String brandCode;

        /**
         * All four values go out as JSON strings under their own field names, and any left unset
         * is sent as JSON null rather than omitted.
         */
        public JsonObject getParams() {
            JsonObject o = new JsonObject();
            o.addProperty("storeCode", storeCode);
            o.addProperty("customerId", customerId);
            o.addProperty("prodName", prodName);
            o.addProperty("brandCode", brandCode);
            return o;
        }
    }

    @Override
    protected String getUrl() {
        return ExchangeConstants.CACHE_SEARCH_PROD;
    }

    @Override
    protected JsonObject getPostBody() {
        return mRequest.getParams();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous subclass keeps the generic argument at runtime, which a plain class
        // literal would lose to erasure.
        return new TypeToken<ResponseData<BrandProdList>>() {
        }.getType();
    }

}
