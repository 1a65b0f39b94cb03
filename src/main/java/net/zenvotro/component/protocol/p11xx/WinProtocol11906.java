/*
 * Fetches one store's detail for a customer. The constructor keeps an M11906Request, and
 * getPostBody copies its customer id and store code into a new JSON object. The reply is read as
 * ResponseData wrapping SfaStoreInfoEntity.
 */
package net.zenvotro.component.protocol.p11xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.datamodle.SfaStoreInfoEntity;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p11xx.model.M11906Request;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol11906 extends WinServiceAddressProtocolBase<SfaStoreInfoEntity> {

    private M11906Request        mRequest;

    public WinProtocol11906(M11906Request pRequest) {
        this.mRequest = pRequest;
    }

    @Override
    protected String getUrl() {
        return "api-customer/api/srCorrectDetail/11906/v1/getSrCorrectMyStoreDetail";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<SfaStoreInfoEntity>>() {
        }.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject requestBody = new JsonObject();
        // Both ids pass through Long.valueOf, so they go out as JSON numbers. customerId and
        // storePoiCode are the only keys in the body.
        requestBody.addProperty("customerId", Long.valueOf(mRequest.getCustomerId()));
        requestBody.addProperty("storePoiCode", Long.valueOf(mRequest.getStorePoiCode()));
        return requestBody;
    }
}
