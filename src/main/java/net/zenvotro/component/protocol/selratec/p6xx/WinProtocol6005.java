/*
 * Describes a call to the endpoint path api-pay/pay/6005/v1/getBanks by overriding the four
 * WinProtocolRBBase hooks: a relative URL, an empty JSON body, the Gson type used to parse the
 * reply as RBResponseData<M6005Response>, and the protocol type byte 2.
 */
package net.zenvotro.component.protocol.selratec.p6xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6005Response;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * <p/> 获取银行+银行信息列表
 */
public class WinProtocol6005 extends WinProtocolRBBase<M6005Response> {

    @Override
    protected String getUrl() {
        return "api-pay/pay/6005/v1/getBanks";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        return params;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass is what keeps the generic argument M6005Response
        // visible at runtime; a plain RBResponseData.class would lose it to erasure.
        return new TypeToken<RBResponseData<M6005Response>>() {
        }.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

}
