/*
 * Describes a parameterless call to api-pay/pay/6107/v1/getWithdrawalType: an empty JSON body goes
 * out and the reply is typed as RBResponseData<M6107Response>, with protocol type 2.
 */
package net.zenvotro.component.protocol.selratec.p6xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6107Response;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * <p/> 查询提现类型
 */
public class WinProtocol6107 extends WinProtocolRBBase<M6107Response> {

    @Override
    protected String getUrl() {
        return "api-pay/pay/6107/v1/getWithdrawalType";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        return params;
    }

    @Override
    protected Type getPojoType() {
        // The token captures the full generic type so Gson can build M6107Response inside the
        // RBResponseData wrapper.
        return new TypeToken<RBResponseData<M6107Response>>() {
        }.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

}
