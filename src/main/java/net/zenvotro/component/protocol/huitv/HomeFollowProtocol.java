/*
 * Requests the home follow feed from the WinProtocolHtvBase server. The Request given to the
 * constructor becomes a four-entry parameter map (showType, userCode, pageNo, pageSize) on each
 * getParameter call, getPostBody returns null, and the reply is parsed as ResponseData wrapping a
 * HomeFollowPojo.
 */
package net.zenvotro.component.protocol.huitv;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.huitv.model.HomeFollowPojo;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class HomeFollowProtocol extends WinProtocolHtvBase<HomeFollowPojo> {
    private Request mRequest;

    public HomeFollowProtocol(Request request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return Constants.HOME_FOLLOW;
    }

    @Override
    protected JsonObject getPostBody() {
        // Overrides the base's empty JsonObject with null, leaving getParameter as the only
        // carrier of the request fields.
        return null;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return mRequest.getParams();
    }

    @Override
    protected byte getProtocolType() {
        return 1;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<HomeFollowPojo>>() {}.getType();
    }

    public static class Request {
        public String userCode;
        /**
         * An int, unlike the String pageSize; it goes through pageNo + "", so 3 becomes "3" and an
         * unset value becomes "0".
         */
        public int pageNo;
        public String pageSize;
        public String showType;

        public HashMap<String, String> getParams() {
            HashMap<String, String> map = new HashMap<>();
            map.put("showType", showType);
            map.put("userCode", userCode);
            map.put("pageNo", pageNo + "");
            map.put("pageSize", pageSize);
            return map;
        }
    }
}
