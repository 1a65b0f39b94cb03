/*
 * Defines a POST that saves a submitted product: up to three image values, an info text, an info
 * voice value and a store id, sent as a JSON body. The reply's data field is parsed into
 * SubmissionCommondityPojo, which wraps a list under the key "data".
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinSubmisstionCommondityProtocol extends WinProtocolRBBase<WinSubmisstionCommondityProtocol.SubmissionCommondityPojo> {

    private SubmissionCommondityRequestParam mParams;

    public WinSubmisstionCommondityProtocol(SubmissionCommondityRequestParam requestParams) {
        mParams = requestParams;
    }

    @Override
    protected String getUrl() {
        // Fixed path, joined with the server value by the request layer.
        return "/api-store/storeProductManage/1014/v1/saveStoreSubmitProduct";
    }

    @Override
    protected byte getProtocolType() {
        return TYPE_POST;
    }

    @Override
    protected JsonObject getPostBody() {
        return mParams.getParams();
    }

    @Override
    protected Type getPojoType() {
        // Supplies the concrete payload type so the response's data is built as
        // SubmissionCommondityPojo.
        return new TypeToken<RBResponseData<SubmissionCommondityPojo>>() {
        }.getType();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // Fresh empty query map; this request carries its data only in the body.
        HashMap<String, String> map = new HashMap<>();
        return map;
    }

    public static class SubmissionCommondityPojo implements Serializable {

        @Expose
        @SerializedName("data")
        private List<CommondityImgPojo> mDataList;

        public List<CommondityImgPojo> getDataList() {
            return mDataList;
        }
    }

    /**
     * Separate from the class with the same name in the upload protocol; the two are distinct
     * types.
     */
    public static class CommondityImgPojo implements Serializable {

    }

    public static class SubmissionCommondityRequestParam {

        public String prodImage1;

        public String prodImage2;

        public String prodImage3;

        public String proInfoText;

        public String proInfoVoice;

        public String storeId;

        /**
         * JSON keys use the "prod" spelling even where field names do not: proInfoText is sent as
         * "prodInfoText" and proInfoVoice as "prodInfoVoice". A null field is written as JSON null
         * by Gson's addProperty, not left out.
         */
        public JsonObject getParams() {
            JsonObject object = new JsonObject();
            object.addProperty("prodImage1", prodImage1);
            object.addProperty("prodImage2", prodImage2);
            object.addProperty("prodImage3", prodImage3);
            object.addProperty("prodInfoText", proInfoText);
            object.addProperty("prodInfoVoice", proInfoVoice);
            object.addProperty("storeId", storeId);
            return object;
        }

    }
}
