/*
 * Defines a request that uploads product images as raw bytes under TYPE_POST_IMGS. The caller
 * passes a map of name to byte array at construction; getUploadFileMap returns that same map. The
 * reply's data is parsed into CommondityImgsListPojo, a list of url and name pairs.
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
import java.util.Map;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinSubmisstionUploadCommondityImgsProtocol extends WinProtocolRBBase<WinSubmisstionUploadCommondityImgsProtocol.CommondityImgsListPojo> {

    private CommondityImgRequestParam mParams;

    /**
     * Stored by reference, so changes the caller makes to the map before sending are what get
     * uploaded.
     */
    private HashMap<String, byte[]> mFileMap;

    public WinSubmisstionUploadCommondityImgsProtocol(CommondityImgRequestParam requestParams, HashMap<String, byte[]> map) {
        mParams = requestParams;
        mFileMap = map;
    }

    @Override
    protected String getUrl() {
        return "/api-store/storeProductManage/1049/v1/uploadSubmitProductImg";
    }

    @Override
    protected byte getProtocolType() {
        // Selects the upload path instead of a JSON-body POST.
        return TYPE_POST_IMGS;
    }

    @Override
    protected JsonObject getPostBody() {
        // Always an empty JSON object, since the param class has no fields.
        return mParams.getParams();
    }

    @Override
    protected Map<String, byte[]> getUploadFileMap() {
        return mFileMap;
    }

    @Override
    protected Type getPojoType() {
        // Lets Gson build CommondityImgsListPojo and its nested image entries from the response
        // data.
        return new TypeToken<RBResponseData<CommondityImgsListPojo>>() {
        }.getType();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        HashMap<String, String> map = new HashMap<>();
        return map;
    }

    public static class CommondityImgsListPojo implements Serializable {

        @Expose
        @SerializedName("data")
        private List<CommondityImgPojo> mDataList;

        public List<CommondityImgPojo> getDataList() {
            return mDataList;
        }

    }

    public static class CommondityImgPojo implements Serializable {

        /**
         * JSON key "url" maps to mImageUrl; "name" maps to mImageName below.
         */
        @Expose
        @SerializedName("url")
        private String mImageUrl;

        @Expose
        @SerializedName("name")
        private String mImageName;

        public String getImageName() {
            return mImageName;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

    }

    public static class CommondityImgRequestParam {

        /**
         * Returns a new empty object on each call.
         */
        public JsonObject getParams() {
            JsonObject object = new JsonObject();
            return object;
        }

    }
}
