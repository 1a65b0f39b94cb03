/*
 * Fetches driver info for one poi code from the 13002 endpoint. The code passed to the constructor
 * is the only body field, and the reply is read as ResponseData<M13002Response>.
 */
package net.zenvotro.component.protocol.winretailcod;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.winretailcod.model.M13002Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol13002 extends WinServiceAddressProtocolBase<M13002Response> {

    private String mPoiCod;

    public WinProtocol13002(String poiCod) {
        mPoiCod = poiCod;
    }

    @Override
    protected String getUrl() {
        return "api-customer/api/driver/13002/v1/getDriverInfo4Cod";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        // A null code is sent as JSON null, because Gson's addProperty turns a null string into
        // JsonNull.
        params.addProperty("poiCode", mPoiCod);
        return params;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<M13002Response>>() {
        }.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
