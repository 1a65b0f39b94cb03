/*
 * Describes a call to api-pay/pay/6109/v1/withdrawal that copies the fields of an M6109Request
 * into a JSON body of ten keys; it extends WinProtocolRBBase without a type argument and gives no
 * getPojoType override, so reply typing is left to the base class.
 */
package net.zenvotro.component.protocol.selratec.p6xx;

import com.google.gson.JsonObject;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6109Request;

/**
 * <p/> 提现接口
 */
public class WinProtocol6109 extends WinProtocolRBBase {

    private M6109Request mRequest;

    public WinProtocol6109(M6109Request request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-pay/pay/6109/v1/withdrawal";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        // A null request produces the empty body {}; otherwise every key below is written, with
        // null getter values stored as JSON null.
        if (null != mRequest) {
            params.addProperty("flowDirectionName", mRequest.getFlowDirectionName());
            params.addProperty("flowDirectionType", mRequest.getFlowDirectionType());
            params.addProperty("withdrawType", mRequest.getWithdrawType());
            // JSON key names differ from the getter names here: getTotalMoney feeds totalFee and
            // getOpenId feeds buyerId, so renaming a key means editing only this side.
            params.addProperty("totalFee", mRequest.getTotalMoney());
            params.addProperty("buyerId", mRequest.getOpenId());
            params.addProperty("paymentAccount", mRequest.getPaymentAccount());
            params.addProperty("swiftCode", mRequest.getSwiftCode());
            params.addProperty("mobile", mRequest.getMobile());
            params.addProperty("nick", mRequest.getNick());
            params.addProperty("stroeName", mRequest.getStoreName());
        }
        return params;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
