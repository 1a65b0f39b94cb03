/*
 * Describes a call to api-pay/pay/6105/v1/bindStoreBankCard. A M6105Request passed to the
 * constructor is copied field by field into the JSON body, and the reply type token is
 * RBResponseData<M6005Response>. The class extends WinProtocolRBBase without a type argument.
 */
package net.zenvotro.component.protocol.selratec.p6xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6005Response;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6105Request;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * <p/> 绑定店铺银行卡
 */
public class WinProtocol6105 extends WinProtocolRBBase {

    /**
     * Held by reference, so changes made to the request after construction show up in any body
     * built later.
     */
    private M6105Request mRequest;

    public WinProtocol6105(M6105Request request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-pay/pay/6105/v1/bindStoreBankCard";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        // A null request yields the empty body {} rather than an exception; otherwise all seven
        // keys are written, and Gson's addProperty stores a null value as JSON null instead of
        // dropping the key.
        if (null != mRequest) {
            params.addProperty("bankName", mRequest.getBankName());
            params.addProperty("cardNumber", mRequest.getCardNumber());
            params.addProperty("bankUserName", mRequest.getBankUserName());
            params.addProperty("bandBranchName", mRequest.getBankBranchName());
            params.addProperty("mobile", mRequest.getMobile());
            params.addProperty("verificationCode", mRequest.getVerificationCode());
            params.addProperty("swiftCode", mRequest.getSwiftCode());
        }
        return params;
    }

    @Override
    protected Type getPojoType() {
        // The reply is parsed with the M6005Response model, the same type the 6005 call uses.
        return new TypeToken<RBResponseData<M6005Response>>() {
        }.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

}
