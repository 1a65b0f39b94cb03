/*
 * Sends a new car for a distributor: the car fields come from the request object's JSON, the
 * distributor id is added on top, and the protocol type is 2 with no query parameters; the result
 * type is String and there is no getPojoType override.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoCarRequest;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 添加车辆
 */
public class WinAddCarProtocol extends WinNProtocolBase<String> {

    private String mDistributorId;
    private WinPojoCarRequest mRequest;
    public WinAddCarProtocol(String distributorId, WinPojoCarRequest request) {
        this.mDistributorId = distributorId;
        this.mRequest = request;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);

    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/car/api/1999/v1/distributor/car/add";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = this.mRequest.toJson();
        // addProperty replaces any distributorId key already produced by toJson, so the
        // constructor's id wins.
        params.addProperty("distributorId", mDistributorId);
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
