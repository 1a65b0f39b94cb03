/*
 * Fetches playback details for one video. The RequestPara passed to the constructor supplies
 * userCode, the video id and customerId, which getPostBody copies into a JSON object; getParameter
 * returns null, and the reply is parsed as ResponseData wrapping a VideoDetailPojo. The path used
 * is GET_VIDEO_DETAIL, not the similarly described VIDEO_DETAIL.
 */
package net.zenvotro.component.protocol.huitv;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.huitv.model.VideoDetailPojo;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class VideoDetailProtocol extends WinServiceAddressProtocolBase<VideoDetailPojo> {
    private RequestPara mRequest;

    public VideoDetailProtocol(RequestPara request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return Constants.GET_VIDEO_DETAIL;
    }

    @Override
    protected JsonObject getPostBody() {
        return mRequest.getParams();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // Null, so the three identifiers are carried only in the JSON body.
        return null;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<VideoDetailPojo>>() {}.getType();
    }

    public static class RequestPara {
        public String userCode;
        public String id; // 视频id
        public String customerId;

        /**
         * All three keys are always written; a field never set shows up as a JsonNull entry rather
         * than a missing key.
         */
        public JsonObject getParams() {
            JsonObject map = new JsonObject();
            map.addProperty("userCode", userCode);
            map.addProperty("id", id);
            map.addProperty("customerId", customerId);
            return map;
        }
    }
}
