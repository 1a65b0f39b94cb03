package net.zenvotro.component.protocol.p9xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p9xx.model.M98027Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * Fetches end-of-visit data for one store with type code 2 and parses the reply as
 * ResponseData<M98027Response>. The four identifiers are passed as separate strings and are sent
 * unchanged as the four keys of the body.
 */
public class WinProtocol98027 extends WinServiceAddressProtocolBase<M98027Response> {
    private String mDealerCode;
    private String mCustomerId;
    private String mStoreCode;
    private String mSrcode;

    /**
     * The arguments go in as customerId, srCode, dealerCode, storeCode, which is not the order the
     * body writes them. Callers have to pass the sr code second.
     */
    public WinProtocol98027(String customerId, String code, String dealerCode,String storeCode) {
        this.mCustomerId = customerId;
        this.mSrcode = code;
        this.mDealerCode = dealerCode;
        this.mStoreCode = storeCode;
    }

    @Override
    protected String getUrl() {
        return WinretailSrConstants.GET_END_VISIT_DATA;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<M98027Response>>() {
        }.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        // mSrcode holds the constructor's second argument, named code.
        jsonObject.addProperty("srCode", mSrcode);
        jsonObject.addProperty("dealerCode", mDealerCode);
        jsonObject.addProperty("customerId", mCustomerId);
        jsonObject.addProperty("storeCode", mStoreCode);
        return jsonObject;
    }

}
