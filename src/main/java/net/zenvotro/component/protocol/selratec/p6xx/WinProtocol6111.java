/*
 * Describes a call to api-pay/pay/6111/v1/calculationCmmsAmt. The constructor keeps an amount as a
 * String and a withdrawType integer, getPostBody writes both into the body, and the reply is
 * parsed as RBResponseData<M6111Response>, with protocol type 2.
 */
package net.zenvotro.component.protocol.selratec.p6xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6111Response;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * <p/> 计算提现手续费
 */
public class WinProtocol6111 extends WinProtocolRBBase<M6111Response> {

    private String mTotalMoney;

    private int mType;
    public WinProtocol6111(String totalMoney, int type) {
        mTotalMoney = totalMoney;
        mType = type;
    }

    @Override
    protected String getUrl() {
        return "api-pay/pay/6111/v1/calculationCmmsAmt";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        // The amount goes out as a JSON string, not a number: totalMoney "12.50" with type 1 gives
        // {"totalFee":"12.50","withdrawType":1}, and the text is not parsed or checked here.
        params.addProperty("totalFee", mTotalMoney);
        params.addProperty("withdrawType", mType);
        return params;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<RBResponseData<M6111Response>>() {
        }.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

}
