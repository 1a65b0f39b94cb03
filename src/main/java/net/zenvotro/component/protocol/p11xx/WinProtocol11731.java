/*
 * Posts an M11731Request to the customer agreement service, converting it to the body with
 * GsonUtil.toJsonObject. The reply type is raw ResponseData, so no payload class is bound.
 */
package net.zenvotro.component.protocol.p11xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p11xx.model.M11731Request;
import net.zenvotro.component.protocol.winretailsr.GsonUtil;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 *  Description: 保存用户同意协议记录的协议.
 */
public class WinProtocol11731 extends WinServiceAddressProtocolBase {

    private M11731Request   mRequest;

    public WinProtocol11731(M11731Request pRequest) {
        this.mRequest = pRequest;
    }

    @Override
    protected String getUrl() {
        return "api-customer/api/customerAgreement/11731/v1/saveCustomerAgreementRecord";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // Raw ResponseData gives the parser no type argument, so the reply's payload is not mapped
        // onto a model class.
        return new TypeToken<ResponseData>() {
        }.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        return GsonUtil.toJsonObject(mRequest);
    }
}
