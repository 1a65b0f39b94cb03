/*
 * Builds a modify-store-base-info request from an M1003Request given at construction. getPostBody
 * copies six of its fields into a flat JSON object under fixed keys, and the base protocol
 * receives that body along with the endpoint and protocol type 2.
 */
package net.zenvotro.component.protocol.selratec.p10xx;

import com.google.gson.JsonObject;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1003Request;

/**
 * 修改零售宝微商城版门店基础信息
 */

public class WinProtocol1003 extends WinProtocolRBBase {

    /**
     * Only the reference is stored, and getPostBody reads it each time it runs, so changes made to
     * the request after construction appear in the body.
     */
    private M1003Request mRequest;

    public WinProtocol1003(M1003Request request) {
        this.mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-store/store/1003/v1/modifyStoreBaseInfo";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        // With a null request the body stays an empty object. A getter that returns null puts JSON
        // null under its key, because Gson's addProperty stores null values that way.
        if (mRequest != null) {
            params.addProperty("shopkeeper", mRequest.getShopkeeper());
            params.addProperty("shopOwnerImg", mRequest.getShopOwnerImg());
            params.addProperty("storeAddress", mRequest.getStoreAddress());
            params.addProperty("storeName", mRequest.getStoreName());
            params.addProperty("storeRegionCode", mRequest.getStoreRegionCode());
            params.addProperty("contactMobile", mRequest.getContactMobile());
        }
        return params;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
