package net.zenvotro.component.protocol.retailhdh;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * Base of the hdh protocols, on the SERVICE_ADDRESS server; no parameters and an empty body
 * unless a subclass sends them.
 */
public abstract class WinProtocolHdhBase<T> extends WinNProtocolBase<T> {

    public WinProtocolHdhBase() {
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.SERVICE_ADDRESS);
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return new HashMap<String, String>();
    }

    @Override
    protected JsonObject getPostBody() {
        return new JsonObject();
    }
}
