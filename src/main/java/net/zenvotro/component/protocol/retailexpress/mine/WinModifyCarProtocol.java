/*
 * Updates a car by posting the JSON produced by a WinPojoCarRequest, under protocol type 2 with no
 * query parameters and a String result.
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
 * 修改车辆
 */
public class WinModifyCarProtocol extends WinNProtocolBase<String> {

    /**
     * The same request type as the add-car request is reused for the modify call.
     */
    private WinPojoCarRequest mRequest;

    public WinModifyCarProtocol(WinPojoCarRequest request) {
        this.mRequest = request;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);


    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/car/api/1999/v1/distributor/car/modify";
    }

    @Override
    protected JsonObject getPostBody() {
        // Unlike the add request, no distributorId is added here, so the body holds only what
        // toJson emits.
        return this.mRequest.toJson();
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
