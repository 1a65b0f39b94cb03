/*
 * Requests a page of products for shelving by posting a filter built from RequestPara, and reads
 * the reply as RBResponseData wrapping a ShelfKindList. The caller fills a RequestPara and passes
 * it to the constructor. The overrides then supply WinProtocolRBBase with the URL, the type value
 * 2, the body and the response Type. getPostBody builds the body from the held RequestPara's
 * fields each time it is called, so no copy is taken at construction.
 */
package net.zenvotro.component.protocol.selratec.shelf;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.modle.ShelfKindList;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

import org.json.JSONArray;

/**
 * 1012 获取铺货商品列表接口
 */
public class AllowPutawayProdList extends WinProtocolRBBase<ShelfKindList> {

    public static class RequestPara {
        public String mCategorycode;
        public boolean mFirst;
        public int mPageNo;
        public int mPageSize;
        public int mProdType;
        public String mSkuCode;
        public int mStoreId;
        public String mProdName;
        public JSONArray mBrandCode;

        public JsonObject getParams() {
            JsonObject params = new JsonObject();
            JsonParser jp = new JsonParser();

            // mBrandCode is an org.json array, so it is printed to text and re-parsed into a Gson
            // tree that fits the Gson body. It is used without a null check, so it must be set
            // before the body is built.
            params.add("brandCode", jp.parse(mBrandCode.toString()));

            // Null strings such as categoryCode, prodName or skuCode become JSON null entries
            // rather than being dropped. Unset int fields go out as 0.
            params.addProperty("categoryCode", mCategorycode);

            params.addProperty("first", mFirst);

            params.addProperty("prodName", mProdName);

            params.addProperty("pageNo", mPageNo);

            params.addProperty("pageSize", mPageSize);

            params.addProperty("prodType", mProdType);

            params.addProperty("skuCode", mSkuCode);

            params.addProperty("storeId", mStoreId);

            return params;
        }
    }

    private RequestPara mRequestParameter;

    public AllowPutawayProdList(RequestPara para) {
        mRequestParameter = para;
    }

    @Override
    protected String getUrl() {
        return "api-store/storeProductManage/1012/v1/allowPutawayProdList";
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
        return new TypeToken<RBResponseData<ShelfKindList>>() {
        }.getType();
    }
}
