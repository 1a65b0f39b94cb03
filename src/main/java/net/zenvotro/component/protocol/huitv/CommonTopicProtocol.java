/*
 * Requests the videos that share one topic, mirroring CommonMusicProtocol with topicId in place of
 * musicId. The constructor's RequestPara is turned into a JSON post body on each getPostBody call,
 * getParameter returns null, and the reply is parsed as ResponseData wrapping a
 * TopicCommonVideosPojo. Paging travels as caller-supplied strings.
 */
package net.zenvotro.component.protocol.huitv;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.huitv.model.TopicCommonVideosPojo;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class CommonTopicProtocol extends WinServiceAddressProtocolBase<TopicCommonVideosPojo> {
    private RequestPara mRequest;

    public CommonTopicProtocol(RequestPara para) {
        mRequest = para;
    }
    @Override
    protected String getUrl() {
        return Constants.TOPIC_COMMON_VIDEO;
    }

    @Override
    protected JsonObject getPostBody() {
        return mRequest.getParams();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // Null rather than a map: userCode, topicId and the paging values are carried only in the
        // JSON body.
        return null;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the generic ResponseData<TopicCommonVideosPojo>
        // type, which a plain class literal would lose.
        return new TypeToken<ResponseData<TopicCommonVideosPojo>>() {}.getType();
    }

    public static class RequestPara {
        public String userCode;
        public String topicId;
        public String pageNo;
        public String pageSize;

        /**
         * Builds a new object each call with all four keys; an unset field appears as a JsonNull
         * entry, not as a missing key.
         */
        public JsonObject getParams() {
            JsonObject map = new JsonObject();
            map.addProperty("userCode", userCode);
            map.addProperty("topicId", topicId);
            map.addProperty("pageNo", pageNo);
            map.addProperty("pageSize", pageSize);
            return map;
        }
    }
}
