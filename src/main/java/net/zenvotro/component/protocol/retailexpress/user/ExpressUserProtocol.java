/*
 * Abstract base for express mine-page requests, shaped like the two WinUserProtocol classes. The
 * server comes from the MESSAGE base URL, and the body and parameters default to empty.
 */
package net.zenvotro.component.protocol.retailexpress.user;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 快递：我的页面公共请求
 *
 */

public abstract class ExpressUserProtocol<T> extends WinNProtocolBase<T>{

    public ExpressUserProtocol() {
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(
                BaseUrlType.MESSAGE);
    }

    @Override
    protected JsonObject getPostBody() {
        // Returns an empty object rather than null, so an override that calls super can add
        // properties to it directly.
        JsonObject params = new JsonObject();
        return params;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        HashMap<String, String> params = new HashMap<>();
        return params;
    }
}
