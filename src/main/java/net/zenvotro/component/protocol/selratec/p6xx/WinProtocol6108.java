/*
 * Describes a call to api-pay/pay/6108/v1/toWithdrawalPage. The constructor stores one integer
 * type, getPostBody writes it into the JSON body, and the reply is parsed as
 * RBResponseData<M6108Response>, with protocol type 2.
 */
package net.zenvotro.component.protocol.selratec.p6xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6108Response;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * <p/> 获取提现页面信息
 */
public class WinProtocol6108 extends WinProtocolRBBase<M6108Response> {

    private int mType;

    public WinProtocol6108(int type) {
        mType = type;
    }


    @Override
    protected String getUrl() {
        return "api-pay/pay/6108/v1/toWithdrawalPage";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        // The single stored value fills both keys, so type 3 gives
        // {"flowDirectionType":3,"withdrawType":3}; the two can't differ in this class.
        params.addProperty("flowDirectionType", mType);
        params.addProperty("withdrawType", mType);
        return params;
    }


    @Override
    protected Type getPojoType() {
        return new TypeToken<RBResponseData<M6108Response>>() {
        }.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

}
