/*
 * Requests the app warehouse inventory list from the 1505 dealer endpoint using the base class's
 * empty body and parameters, and reads the reply as ResponseData<ProdList>. The server address
 * comes from WinCodTestProtocolBase.
 */
package net.zenvotro.component.protocol.winretailcod;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.winretailcod.model.ProdList;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class FindWarehouseInventionList extends WinCodTestProtocolBase<ProdList> {

    public FindWarehouseInventionList() {
        super();
    }

    @Override
    protected String getUrl() {
        return "api-dealer/api/warehouse/1505/v1/findAppWarehouseInventionList";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return (new TypeToken<ResponseData<ProdList>>() {}).getType();
    }
}
