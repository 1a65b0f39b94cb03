/*
 * Fetches the music list from the WinServiceAddressProtocolBase server and parses the reply as
 * ResponseData wrapping a MusicListPojo. The RequestPara given to the constructor supplies the
 * same five values twice: getParameter builds a string map and getPostBody a JSON object with
 * identical keys, so both outputs carry the whole request. Paging values are strings chosen by the
 * caller.
 */
package net.zenvotro.component.protocol.huitv;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.huitv.model.MusicListPojo;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class MusicListProtocol extends WinServiceAddressProtocolBase<MusicListPojo> {
    private RequestPara mRequest;

    public MusicListProtocol(RequestPara request) {
        mRequest = request;
    }

    @Override
    protected JsonObject getPostBody() {
        return mRequest.getPostBody();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return mRequest.getParams();
    }

    @Override
    protected String getUrl() {
        return Constants.GET_MUSIC_LIST;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<MusicListPojo>>(){}.getType();
    }

    public static class RequestPara {
        public String recommend;
        public String musicName;
        public String userCode;
        public String pageNo;
        public String pageSize;

        public HashMap<String, String> getParams() {
            HashMap<String, String> params = new HashMap<>();
            // The recommend field travels under the key musicRecommend in both builders; renaming
            // it in one without the other would make the map and the body disagree.
            params.put("musicRecommend", recommend);
            params.put("musicName", musicName);
            params.put("userCode", userCode);
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            return params;
        }

        /**
         * Key-for-key copy of getParams as JSON, built fresh each call; a null field becomes a
         * JsonNull entry rather than being dropped.
         */
        public JsonObject getPostBody() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("musicRecommend", recommend);
            jsonObject.addProperty("musicName", musicName);
            jsonObject.addProperty("userCode", userCode);
            jsonObject.addProperty("pageNo", pageNo);
            jsonObject.addProperty("pageSize", pageSize);
            return jsonObject;
        }
    }
}
