/*
 * Lists a distributor's cars: the only input, the distributor id, becomes the single query entry,
 * the body is null and the protocol type is 1, and the reply is decoded through Gson as
 * ResponseData wrapping WinPojoCarParentDdata.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoCarParentDdata;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 车辆列表
 */
public class WinCarListProtocol extends WinNProtocolBase<WinPojoCarParentDdata> {

    private String mDistributorId;
    public WinCarListProtocol(String distributorId) {
        this.mDistributorId = distributorId;
        // Like each protocol shown, the server comes from the MESSAGE entry of NaviHelper's base
        // URLs, while getUrl supplies a relative path without a leading slash.
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);
    }
    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/car/api/1999/v1/distributor/car/list";
    }

    @Override
    protected JsonObject getPostBody() {
        return null;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        HashMap< String, String > params = new HashMap< String, String >();
        params.put("distributorId", mDistributorId);
        return params;
    }

    @Override
    protected byte getProtocolType() {
        return 1;
    }

    @Override
    protected Type getPojoType() {
        // The type here matches the generic argument given to WinNProtocolBase.
        return new TypeToken< ResponseData< WinPojoCarParentDdata > >() {}.getType();
    }
}
