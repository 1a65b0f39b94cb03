/*
 * Builds the request that resets a driver's password. The constructor keeps the driver and
 * operator ids and resolves the server from the MESSAGE base URL. getPostBody sends both ids as
 * JSON to the fixed reset path, with no query parameters.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 重置司机密码
 */

public class WinResetDriverPwdProtocol extends WinNProtocolBase<String>{
    private String mDriverId;
    private String mUserId;

    public WinResetDriverPwdProtocol(String driverId, String userId) {
        mDriverId = driverId;
        mUserId = userId;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);

    }

    @Override
    protected String getUrl() {
        //重置司机密码
        return  "api-ms/hph/distributor/api/51512/v1/distributor/user/resetpwd";
    }

    @Override
    protected JsonObject getPostBody() {
        // A new object is built from the stored ids on each call, and a null id becomes a JSON
        // null value.
        JsonObject params = new JsonObject();
        params.addProperty("id", mDriverId);//司机ID
        params.addProperty("operator", mUserId);//操作人ID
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
