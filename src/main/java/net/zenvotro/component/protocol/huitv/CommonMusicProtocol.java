/*
 * Requests the videos related to one music track. The RequestPara handed to the constructor
 * becomes a JSON post body holding userCode, musicId, pageNo and pageSize, and the reply is parsed
 * as ResponseData wrapping a MusicCommonDataPojo. The paging values are strings, so callers
 * convert page numbers themselves before filling them in.
 */
package net.zenvotro.component.protocol.huitv;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.huitv.model.MusicCommonDataPojo;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class CommonMusicProtocol extends WinServiceAddressProtocolBase<MusicCommonDataPojo> {
    private RequestPara mRequest;

    public CommonMusicProtocol(RequestPara request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return Constants.MUSIC_COMMON_VIDEO;
    }

    @Override
    protected JsonObject getPostBody() {
        return mRequest.getParams();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // Returns null instead of a map, so every request field travels only in getPostBody.
        return null;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<MusicCommonDataPojo>>() {}.getType();
    }

    public static class RequestPara {
        public String userCode;
        public String musicId;
        public String pageNo;
        public String pageSize;

        /**
         * Each of the four keys is always added; a field left null becomes a JsonNull entry in the
         * object rather than being skipped, so the key is still present.
         */
        public JsonObject getParams() {
            JsonObject map = new JsonObject();
            map.addProperty("userCode", userCode);
            map.addProperty("musicId", musicId);
            map.addProperty("pageNo", pageNo);
            map.addProperty("pageSize", pageSize);
            return map;
        }
    }
}
