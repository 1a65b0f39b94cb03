/*
 * Fetches the discover-tab tag list for one user from the WinProtocolHtvBase server, taking just
 * the user code in the constructor instead of a RequestPara. getParameter sends it as the single
 * userCode entry, getPostBody returns null, and the reply is parsed as ResponseData wrapping a
 * TabTagPojo.
 */
package net.zenvotro.component.protocol.huitv;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.huitv.model.TabTagPojo;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class TabTagProtocol extends WinProtocolHtvBase<TabTagPojo> {
    private String mUserCode;

    public TabTagProtocol(String userCode) {
        mUserCode = userCode;
    }

    @Override
    protected String getUrl() {
        return Constants.GET_TAB_TAG_LIST;
    }

    @Override
    protected byte getProtocolType() {
        return 1;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<TabTagPojo>>(){}.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        return null;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // Builds a new one-entry map on each call; a null user code is still put in, as a null
        // value under userCode.
        HashMap<String, String> map = new HashMap<>();
        map.put("userCode", mUserCode);
        return map;
    }
}
