/*
 * Base for the order protocols in this package. Its constructor sets the inherited mServer to the
 * service address read from NaviHelper. It also supplies an empty query map and an empty JSON
 * body, which each subclass here overrides with its own.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 基类
 */

public abstract class WinProtocolRBBase<T> extends WinRBProtocolBase<T> {

    public WinProtocolRBBase() {
        // Runs before each subclass constructor body, so mServer is already set when a subclass
        // stores its param.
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
