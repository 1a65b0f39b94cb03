/*
 * Requests one page of dealer products from the 11505 allot endpoint, filtered by brand, category,
 * organisation or product name. RequestPara.toJson writes every field, getPostBody adds the
 * channel "type" through addPlusBody, and the reply is parsed as ResponseData<ProdList>.
 */
package net.zenvotro.component.protocol.winretailcod;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.winretailcod.model.ProdList;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class GetProductDealerList extends WinAllotBaseProtocol<ProdList> {

    public static class RequestPara {

        public String brandCode;
        public String brandName;
        /**
         * The int fields default to 0 and are sent as 0 when never set, because toJson writes them
         * unconditionally.
         */
        public int byBandOrCat;
        public String filters;
        public String orgId;
        public int pageNo;
        public int pageSize;
        public String prodKindId;
        public int prodKindLevel;
        public int prodLevel;
        public String prodName;

        /**
         * Every field is written; ints become JSON numbers and null strings become JSON nulls.
         * filters is sent as a plain string, not as a nested object.
         */
        public JsonObject toJson() {
            JsonObject root = new JsonObject();
            root.addProperty("brandCode", brandCode);
            root.addProperty("brandName", brandName);
            root.addProperty("byBandOrCat", byBandOrCat);
            root.addProperty("filters", filters);
            root.addProperty("orgId", orgId);
            root.addProperty("pageNo", pageNo);
            root.addProperty("pageSize", pageSize);
            root.addProperty("prodKindId", prodKindId);
            root.addProperty("prodKindLevel", prodKindLevel);
            root.addProperty("prodLevel", prodLevel);
            root.addProperty("prodName", prodName);
            return root;
        }
    }

    private RequestPara mPara;

    public GetProductDealerList(boolean isSpecialChannel, RequestPara para) {
        super(isSpecialChannel);
        this.mPara = para;
    }

    @Override
    protected String getUrl() {
        return "api-customer/api/allot/11505/v1/getProductDealerList";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    /**
     * Starts from the paging and filter fields, then addPlusBody appends "type" when the special
     * channel is set.
     */
    @Override
    protected JsonObject getPostBody() {
        return addPlusBody(mPara.toJson());
    }

    @Override
    protected Type getPojoType() {
        return (new TypeToken<ResponseData<ProdList>>() {}).getType();
    }
}
