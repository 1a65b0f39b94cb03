/*
 * Builds the allot query for dealer products, given a list of product ids and counts.
 * RequestPara.toJson assembles transType, transferId and a prodDetailList array. getPostBody then
 * passes that object through addPlusBody, which adds the channel "type" marker when the special
 * channel was chosen. The reply is parsed as ResponseData<ProdList>.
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

public class FindDealerProductListByQuery extends WinAllotBaseProtocol<ProdList> {

    public static class RequestPara {

        public int transType;
        public String transferId;
        public List<Prod> prods;

        public JsonObject toJson() {
            JsonObject root = new JsonObject();
            root.addProperty("transType", transType);
            root.addProperty("transferId", transferId);
            // The array is built with org.json and then reparsed from its text into a Gson tree,
            // because root is a Gson object. For example, two prods give
            // [{"prodId":…,"prodCount":…},{…}] in list order.
            JSONArray j = new JSONArray();

            // If a put throws JSONException, the loop stops there and the items added before it
            // are still sent in prodDetailList.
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

    public FindDealerProductListByQuery(boolean isSpecialChannel, RequestPara para) {
        super(isSpecialChannel);
        this.mPara = para;
    }

    @Override
    protected String getUrl() {
        return "api-customer/api/allot/11504/v1/findDealerProductListByQuery";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected JsonObject getPostBody() {
        // The body starts from the request fields rather than an empty object; addPlusBody still
        // appends "type" when it is set.
        return addPlusBody(mPara.toJson());
    }

    @Override
    protected Type getPojoType() {
        return (new TypeToken<ResponseData<ProdList>>() {}).getType();
    }
}
