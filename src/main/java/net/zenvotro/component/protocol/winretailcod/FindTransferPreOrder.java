/*
 * Requests the transfer pre-order from the 1547 dealer endpoint using the base class's empty body
 * and parameters, and reads the reply as ResponseData<ProdList>. The server address comes from the
 * WinCodTestProtocolBase constructor.
 */
package net.zenvotro.component.protocol.winretailcod;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.winretailcod.model.ProdList;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class FindTransferPreOrder extends WinCodTestProtocolBase<ProdList> {

    public FindTransferPreOrder() {
        super();
    }

    @Override
    protected String getUrl() {
        return "api-dealer/api/transfer/1547/v1/findTransferPreOrder";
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
