/*
 * Supplies the shared setup for the order protocols. The constructor points mServer at the
 * ADDRESS1 base URL from NaviHelper, and the body and parameter defaults are both empty, so each
 * subclass overrides only what it sends.
 */
package net.zenvotro.component.protocol.hph;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

public abstract class WinProtocolReturnedSupplementBase<T> extends WinNProtocolBase<T> {
    public WinProtocolReturnedSupplementBase() {
        // This runs before any subclass constructor body, so every protocol here has the same
        // server before its own fields are set.
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.ADDRESS1);
    }

    @Override
    protected JsonObject getPostBody() {
        // 如果POST 请求协议需要修改这里
        return new JsonObject();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // 如果Get 请求协议要改成post 请求协议需要修改
        return new HashMap<String, String>();
    }
}
