/*
 * Deletes a driver by sending its id and the operating user's id as a JSON body, under protocol
 * type 2 with no query parameters.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 司机-删除司机
 */
public class WinDeleteDriverProtocol extends WinNProtocolBase<String> {

    private String mDriverId;
    private String mUserId;

    public WinDeleteDriverProtocol(String driverId, String userId) {
        // this() runs first, so mServer is set before the ids are stored; the no-argument form
        // leaves both ids null.
        this();
        this.mDriverId = driverId;
        this.mUserId = userId;
    }

    public WinDeleteDriverProtocol() {
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);
    }

    @Override
    protected String getUrl() {
        //司机删除
        return "api-ms/hph/distributor/api/5159/v1/distributor/user/del";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        // The key layout is the same as the car delete, id plus operator, but the request goes to
        // the distributor user path.
        params.addProperty("id", this.mDriverId);
        params.addProperty("operator", this.mUserId);
        return params;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return null;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

}
