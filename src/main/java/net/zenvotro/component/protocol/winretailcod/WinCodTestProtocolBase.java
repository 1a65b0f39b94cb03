/*
 * Base for these dealer protocols. The constructor points the inherited mServer at the base URL
 * that NaviHelper returns for SERVICE_ADDRESS. Parameters and body default to new, empty objects
 * on each call.
 */
package net.zenvotro.component.protocol.winretailcod;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

public abstract class WinCodTestProtocolBase<T> extends WinNProtocolBase<T> {

    public WinCodTestProtocolBase() {
        super();
        // Assigned after super(), so this value replaces any server the parent constructor set.
        this.mServer = NaviHelper.getInstance(WinBase.getApplicationContext())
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
