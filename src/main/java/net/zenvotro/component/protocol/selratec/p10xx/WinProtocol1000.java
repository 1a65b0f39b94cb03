/*
 * Describes a store-region-status request to the base protocol: a fixed relative endpoint, a JSON
 * body that is always empty, protocol type 2, and no request data or getPojoType override.
 */
package net.zenvotro.component.protocol.selratec.p10xx;

import com.google.gson.JsonObject;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;

/**
 * 获取零售宝微商城版门店所在地区状态
 */

public class WinProtocol1000 extends WinProtocolRBBase {

    @Override
    protected String getUrl() {
        return "api-store/store/1000/v1/getStoreRegionStatus";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();

        return params;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
