/*
 * Base for request classes such as FindProtocol, HomeFollowProtocol, TabTagProtocol and
 * AddShopCarRewardProtocol. It points mServer at the SMSR base URL and supplies an empty parameter
 * map and an empty JSON body, which subclasses override as needed.
 */
package net.zenvotro.component.protocol.huitv;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

public abstract class WinProtocolHtvBase<T> extends WinNProtocolBase<T> {
    public WinProtocolHtvBase() {
        super();
        // The lookup runs once per instance, at construction, so each request keeps the base URL
        // NaviHelper reported at that moment.
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.SMSR);
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // A new empty map on each call; a subclass that overrides neither method sends no fields.
        return new HashMap<>();
    }

    @Override
    protected JsonObject getPostBody() {
        return new JsonObject();
    }
}
