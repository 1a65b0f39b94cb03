/*
 * Deletes a car: the car id and the acting user id go into a JSON body, with protocol type 2, no
 * query map and a String result.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 车辆-删除车辆
 */
public class WinDeleteCarProtocol extends WinNProtocolBase<String> {

    private String mCarId;
    private String mUserId;

    public WinDeleteCarProtocol(String carId, String userId) {
        mCarId = carId;
        mUserId = userId;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);


    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/car/api/1999/v1/distributor/car/del";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        // The car id travels as id and the user id as operator; Gson writes a null value as JSON
        // null rather than leaving the key out.
        params.addProperty("id", mCarId);
        params.addProperty("operator", mUserId);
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
