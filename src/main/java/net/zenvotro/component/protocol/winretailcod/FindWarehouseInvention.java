/*
 * Requests warehouse inventory from the 1506 dealer endpoint using the base class's empty body and
 * parameters, and reads the reply as ResponseData<Invention>. The server address comes from the
 * WinCodTestProtocolBase constructor.
 */
package net.zenvotro.component.protocol.winretailcod;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.winretailcod.model.Invention;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class FindWarehouseInvention extends WinCodTestProtocolBase<Invention> {

    public FindWarehouseInvention() {
        super();
    }

    @Override
    protected String getUrl() {
        return "api-dealer/api/warehouse/1506/v1/findWarehouseInvention";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return (new TypeToken<ResponseData<Invention>>() {}).getType();
    }
}
