/*
 * Requests the discover-tab video list from the WinProtocolHtvBase server. The RequestPara passed
 * in is rebuilt into a parameter map on each getParameter call, getPostBody returns null, and the
 * reply is parsed as ResponseData wrapping a FindPojo.
 */
package net.zenvotro.component.protocol.huitv;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.huitv.model.FindPojo;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class FindProtocol extends WinProtocolHtvBase<FindPojo> {
    private RequestPara mRequest;

    public FindProtocol(RequestPara request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return Constants.HOME_FIND;
    }

    @Override
    protected JsonObject getPostBody() {
        // Null here, not the empty JsonObject WinProtocolHtvBase would give, so the request fields
        // go only through getParameter.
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
        return new TypeToken<ResponseData<FindPojo>>() {}.getType();
    }

    public static class RequestPara {
        public String userCode;
        /**
         * Unlike the String pageSize, this is an int, turned into text with pageNo + "", so 2 is
         * sent as "2" and a value never set is sent as "0".
         */
        public int pageNo;
        public String pageSize;
        public String showType;
        public String tagId;

        public HashMap<String, String> getParams() {
            HashMap<String, String> map = new HashMap<>();
            map.put("showType", showType);
            map.put("userCode", userCode);
            map.put("pageNo", pageNo + "");
            map.put("pageSize", pageSize);
            // "-1" and "-2" are special tab ids that are not sent as a tag filter
            if (!TextUtils.isEmpty(tagId) && !tagId.equals("-1") && !tagId.equals("-2")) {
                // Reached only for a non-empty tagId other than "-1" or "-2". For example, "7"
                // adds a fifth entry, while null, "" or "-1" leave the map at four keys.
                map.put("tagId", tagId);
            }
            return map;
        }
    }
}
