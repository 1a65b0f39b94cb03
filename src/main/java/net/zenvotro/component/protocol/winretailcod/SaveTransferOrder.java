/*
 * Saves or returns a transfer order. RequestPara.toJson sends transType (TRANS_TYPE_SAVE or
 * TRANS_TYPE_RETURN), the transfer id when there is one, and the product lines with their counts.
 * The class extends WinCodTestProtocolBase directly, so no channel "type" is added. The reply is
 * read as ResponseData<ProdList>.
 */
package net.zenvotro.component.protocol.winretailcod;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.zenvotro.component.protocol.winretailcod.model.Prod;
import net.zenvotro.component.protocol.winretailcod.model.ProdList;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存调拨单
 */
public class SaveTransferOrder extends WinCodTestProtocolBase<ProdList> {

    // 保存
    public static final int TRANS_TYPE_SAVE = 1;
    // 回退
    public static final int TRANS_TYPE_RETURN = 2;

    public static class RequestPara {

        public int transType;
        /**
         * A long here, whereas FindDealerProductListByQuery sends its transferId as a string.
         */
        public long transferId;
        public List<Prod> prods;

        public JsonObject toJson() {
            JsonObject root = new JsonObject();
            root.addProperty("transType", transType);
            // Only positive ids are sent. With 0, the default for a new order, or a negative
            // value, the key is left out: transferId 0 with transType 1 gives
            // {"transType":1,"prodDetailList":[…]}.
            if (transferId > 0) {
                root.addProperty("transferId", transferId);
            }

            // Each Prod becomes {"prodId":…,"prodCount":…} in list order. The org.json array is
            // then reparsed into a Gson tree so it can be added to root.
            JSONArray j = new JSONArray();
            // If a put throws JSONException, the loop ends and the lines added so far are still
            // sent.
            try {
                for (Prod t: prods) {
                    JSONObject jo = new JSONObject();
                    jo.put("prodId", t.getProdId());
                    jo.put("prodCount", t.getQantity());
                    j.put(jo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonParser jsonParser = new JsonParser();
            root.add("prodDetailList", jsonParser.parse(j.toString()));

            return root;
        }
    }

    private RequestPara mPara;

    public SaveTransferOrder(RequestPara para) {
        super();
        this.mPara = para;
    }

    @Override
    protected String getUrl() {
        return "api-dealer/api/transfer/1540/v1/saveTransferOrder";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected JsonObject getPostBody() {
        // Sent as built, without addPlusBody.
        return mPara.toJson();
    }

    @Override
    protected Type getPojoType() {
        return (new TypeToken<ResponseData<ProdList>>() {}).getType();
    }
}
