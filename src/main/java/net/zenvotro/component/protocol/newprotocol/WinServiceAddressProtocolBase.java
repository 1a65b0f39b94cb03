/*
 * Base for requests sent to the service address. It looks up the base URL once per instance and
 * supplies an empty query map and an empty JSON body, so a subclass has to override only what its
 * request kind reads.
 */
package net.zenvotro.component.protocol.newprotocol;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 正规地址协议
 */

public abstract class WinServiceAddressProtocolBase<T> extends WinNProtocolBase<T> {
    /**
     * The server is fixed when the request is built, so a change to the navigation setting after
     * construction does not affect this instance.
     */
    public WinServiceAddressProtocolBase() {
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext())
                .getBaseUrl(BaseUrlType.SERVICE_ADDRESS);
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return new HashMap<>();
    }

    @Override
    protected JsonObject getPostBody() {
        return new JsonObject();
    }
}
