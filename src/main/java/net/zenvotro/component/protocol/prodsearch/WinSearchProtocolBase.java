package net.zenvotro.component.protocol.prodsearch;

import com.google.gson.JsonObject;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * Base of the search protocols: the api-search paths are on the SERVICE_ADDRESS server, and the
 * searches are GETs, so the body is empty.
 */
public abstract class WinSearchProtocolBase<T> extends WinNProtocolBase<T> {

    public WinSearchProtocolBase() {
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.SERVICE_ADDRESS);
    }

    @Override
    protected JsonObject getPostBody() {
        return new JsonObject();
    }
}
