/*
 * Posts a paged product search by name to the 1027 searchProductByKey path and reads the reply as
 * RBResponseData of ProdData. The constructor keeps the caller's RequestPara, and getPostBody
 * builds a new JSON object from that object's current fields on every call.
 */
package net.zenvotro.component.protocol.selratec.shelf;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.modle.ProdData;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * 1027 搜索商品
 */
public class SearchProductByKey extends WinProtocolRBBase<ProdData> {

    public static class RequestPara {
        public boolean first;
        public String orderBy;
        public int pageNo;
        public int pageSize;
        public String prodName;
        public int prodType;

        /**
         * Copies each of the six fields under a key with the same name. A null orderBy or prodName
         * becomes a JSON null entry rather than being left out, and unset int fields are sent as
         * 0.
         */
        public JsonObject getParams() {
            JsonObject params = new JsonObject();

            params.addProperty("first", first);

            params.addProperty("orderBy", orderBy);

            params.addProperty("pageNo", pageNo);

            params.addProperty("pageSize", pageSize);

            params.addProperty("prodName", prodName);

            params.addProperty("prodType", prodType);

            return params;
        }
    }

    private RequestPara mRequestParameter;

    public SearchProductByKey(RequestPara para) {
        mRequestParameter = para;
    }

    @Override
    protected String getUrl() {
        return "api-store/storeProductManage/1027/v1/searchProductByKey";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected JsonObject getPostBody() {
        return mRequestParameter.getParams();
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<RBResponseData<ProdData>>() {
        }.getType();
    }

}
