/*
 * Abstract base for order-page requests. It resolves the server from the MESSAGE base URL and
 * defaults to an empty JSON body and an empty query map, without setting a URL.
 */
package net.zenvotro.component.protocol.retailexpress.order;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 订单页面公共请求
 */

public abstract class WinOrderProtocol<T> extends WinNProtocolBase<T>{

    public WinOrderProtocol() {
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(
                BaseUrlType.MESSAGE);
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        return params;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // A new map on each call, so entries added by a caller never carry over to the next
        // request.
        HashMap<String, String> params = new HashMap<>();
        return params;
    }
}
