/*
 * Sends one operation code and a list of product records to the 1013 storeProdOperate path, and
 * parses the reply as RBResponseData of Object, so no typed result is produced. RequestPara holds
 * the code and the list. Each Prod turns itself into a JSON object and can nest its own store
 * product entries, which are serialized through their toJsonObject. The body is rebuilt from the
 * held RequestPara on every getPostBody call.
 */
package net.zenvotro.component.protocol.selratec.shelf;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol;
import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.utils.UtilsCollections;

/**
 * 1013 操作 零售库商品
 * <p>
 * 上架，下架，删除，编辑
 */
public class StoreProdOperate extends WinProtocolRBBase {

    /**
     * These are named values for RequestPara.mOperateType, which is sent as the operateType
     * number. Nothing here checks that the field holds one of them.
     */
    public static final int OPERATE_TYPE_DOWN = 0;
    public static final int OPERATE_TYPE_UP = 1;
    public static final int OPERATE_TYPE_DEL = 2;
    public static final int OPERATE_TYPE_EDIT = 3;

    public static class RequestPara {
        public int mOperateType;
        public List<Prod> mProds;

        public JsonObject getParams() {
            JsonObject params = new JsonObject();

            params.addProperty("operateType", mOperateType);

            // The products key is added only when UtilsCollections.isEmpty reports a non-empty
            // list; otherwise the body carries operateType alone. Printing ja and re-parsing it
            // produces a separate Gson tree with the same content.
            if (!UtilsCollections.isEmpty(mProds)) {
                JsonArray ja = new JsonArray();
                for (Prod item : mProds) {
                    ja.add(item.toJsonObject());
                }
                JsonParser jp = new JsonParser();
                params.add("products", jp.parse(ja.toString()));
            }

            return params;
        }
    }

    public static class Prod {
        public int id;
        public String prodCode;

        public String putawayTime;
        public int recommend;
        public String skuCode;

        public String skuImage;
        public String prodDetail;

        public int prodStatus;
        public String skuAttributeOption;
        public String skuName;
        public int storeId;
        public List<WinGetMyCommondityProtocol.MyCommondityPojo.Products> storeProductList;

        /**
         * Writes all eleven scalar fields on every call, each under a key with the same name. Null
         * strings become JSON nulls and unset ints become 0.
         */
        public JsonObject toJsonObject() {
            JsonObject jo = new JsonObject();

            jo.addProperty("skuCode", skuCode);
            jo.addProperty("recommend", recommend);
            jo.addProperty("skuImage", skuImage);
            jo.addProperty("putawayTime", putawayTime);
            jo.addProperty("id", id);
            jo.addProperty("prodStatus", prodStatus);
            jo.addProperty("skuName", skuName);
            jo.addProperty("storeId", storeId);
            jo.addProperty("skuAttributeOption", skuAttributeOption);
            jo.addProperty("prodCode", prodCode);
            jo.addProperty("prodDetail", prodDetail);


            // The storeProductItemList key is written only for a non-empty list. Each entry goes
            // through its own toJsonObject, so a Prod with no store products leaves the key out
            // instead of sending an empty array.
            if (!UtilsCollections.isEmpty(storeProductList)) {
                JsonArray ja = new JsonArray();
                for (WinGetMyCommondityProtocol.MyCommondityPojo.Products product : storeProductList) {
                    ja.add(product.toJsonObject());
                }
                JsonParser jp = new JsonParser();
                jo.add("storeProductItemList", jp.parse(ja.toString()));
            }

            return jo;
        }
    }

    private RequestPara mRequestParameter;

    public StoreProdOperate(RequestPara para) {
        mRequestParameter = para;
    }

    @Override
    protected String getUrl() {
        return "api-store/storeProductManage/1013/v1/storeProdOperate";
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
        return new TypeToken<RBResponseData<Object>>() {
        }.getType();
    }
}
