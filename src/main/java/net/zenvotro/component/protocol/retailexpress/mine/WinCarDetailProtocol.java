/*
 * Fetches one car's details by id: after the constructor stores the id and the message base URL,
 * the base class reads a relative path, an id query entry, a null body, protocol type 1 and the
 * Gson type that decodes the reply into WinPojoCarInfo inside ResponseData.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoCarInfo;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 车辆详情
 */
public class WinCarDetailProtocol extends WinNProtocolBase<WinPojoCarInfo> {

    private String mCarId;

    public WinCarDetailProtocol(String carId) {
        this.mCarId = carId;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);
    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/car/api/1999/v1/distributor/car/show";
    }

    @Override
    protected JsonObject getPostBody() {
        return null;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        HashMap< String, String > params = new HashMap< >();
        // The car id is sent under the plain key id, not carId.
        params.put("id", this.mCarId);
        return params;
    }

    @Override
    protected byte getProtocolType() {
        return 1;
    }

    @Override
    protected Type getPojoType() {
        // TypeToken keeps the nested generic type for Gson at run time.
        return new TypeToken< ResponseData< WinPojoCarInfo > >() {}.getType();
    }
}
