/*
 * Queries the visit list for one store with type code 2 and parses the reply as
 * ResponseData<M98025Response>. The body is filled from an SfaStoreInfoEntity held since
 * construction. Only its srCode, dealerCode, customerId and storeCode are sent.
 */
package net.zenvotro.component.protocol.p9xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.datamodle.SfaStoreInfoEntity;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p9xx.model.M98025Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol98025 extends WinServiceAddressProtocolBase<M98025Response> {
    /**
     * The entity is read when the body is built, not when the object is constructed, so its values
     * at that later moment are the ones sent.
     */
    private SfaStoreInfoEntity mRequest;

    public WinProtocol98025(SfaStoreInfoEntity info) {
        mRequest = info;
    }

    @Override
    protected String getUrl() {
        return WinretailSrConstants.GET_VISIT_LIST;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<M98025Response>>() {
        }.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        // The same four identifier keys appear in the bodies of the 98022, 98023, 98027, 98028 and
        // 98063 requests.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("srCode", mRequest.getSrCode());
        jsonObject.addProperty("dealerCode", mRequest.getDealerCode());
        jsonObject.addProperty("customerId", mRequest.getCustomerId());
        jsonObject.addProperty("storeCode", mRequest.getStoreCode());
        return jsonObject;
    }
}
