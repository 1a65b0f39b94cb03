package net.zenvotro.component.protocol.p9xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * Confirms the end of a visit, using the same four identifiers and the same body as the 98027
 * query but a different endpoint. The reply is parsed as raw ResponseData, so no payload class is
 * given to the parser.
 */
public class WinProtocol98028 extends WinServiceAddressProtocolBase {
    private String mDealerCode;
    private String mCustomerId;
    private String mStoreCode;
    private String mSrcode;

    /**
     * The argument order matches WinProtocol98027: customerId, sr code, dealerCode, storeCode.
     */
    public WinProtocol98028(String customerId, String code, String dealerCode, String storeCode) {
        this.mCustomerId = customerId;
        this.mSrcode = code;
        this.mDealerCode = dealerCode;
        this.mStoreCode = storeCode;
    }

    @Override
    protected String getUrl() {
        return WinretailSrConstants.CONFIRM_END_VISIT;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // Raw type, so only the generic ResponseData wrapper is parsed.
        return new TypeToken<ResponseData>() {
        }.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        // Keys are written in the order srCode, dealerCode, customerId, storeCode, whatever the
        // order of the constructor arguments.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("srCode", mSrcode);
        jsonObject.addProperty("dealerCode", mDealerCode);
        jsonObject.addProperty("customerId", mCustomerId);
        jsonObject.addProperty("storeCode", mStoreCode);
        return jsonObject;
    }
}
