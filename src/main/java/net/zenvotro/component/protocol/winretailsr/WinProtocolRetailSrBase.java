/*
 * Base class for the retail SR protocols. It sets mServer from NaviHelper and provides an empty
 * parameter map and an empty JSON body, which subclasses override.
 */
package net.zenvotro.component.protocol.winretailsr;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

public abstract class WinProtocolRetailSrBase<T> extends WinNProtocolBase<T> {

    public WinProtocolRetailSrBase() {
        // Subclass constructors call this implicitly, so every subclass uses the service-address
        // base URL.
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.SERVICE_ADDRESS);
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
