/*
 * Posts a store code and a customer id, and reads the brand list as ProdBrandList inside
 * ResponseData. The body is rebuilt from the held RequestPara whenever getPostBody runs.
 */
package net.zenvotro.component.protocol.exchangegoods;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.exchangegoods.model.ProdBrandList;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class GetCustomerProdBrandList extends WinServiceAddressProtocolBase<ProdBrandList> {

    private RequestPara mRequest;

    public GetCustomerProdBrandList(RequestPara request) {
        mRequest = request;
    }

    public static class RequestPara {
        public String salerCode;
        public String customerId;

        /**
         * Only two keys go out. salerCode travels as storeCode, and a null value is written as
         * JSON null rather than dropped.
         */
        public JsonObject getParams() {
            JsonObject o = new JsonObject();
            o.addProperty("storeCode",salerCode);
            o.addProperty("customerId", customerId);
            return o;
        }
    }

    @Override
    protected String getUrl() {
        return ExchangeConstants.GET_CUSTOMER_PROD_BRANDLIST;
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
        // Captures ResponseData<ProdBrandList> as a full generic Type so that Gson can fill the
        // payload.
        return new TypeToken<ResponseData<ProdBrandList>>() {
        }.getType();
    }


}
