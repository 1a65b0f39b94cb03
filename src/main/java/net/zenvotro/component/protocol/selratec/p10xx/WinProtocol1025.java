/*
 * Modifies store business info from an M1025Request passed in at construction. getPostBody
 * flattens seven of its fields, including payType and pickupType, into one JSON object. The base
 * protocol sends that object with protocol type 2, and no reply type is declared here.
 */
package net.zenvotro.component.protocol.selratec.p10xx;

import com.google.gson.JsonObject;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1025Request;

/**
 * 修改零售宝微商城版门店经营信息
 */

public class WinProtocol1025 extends WinProtocolRBBase {

    /**
     * Only the reference is held, so later edits to the request are reflected when the body is
     * built.
     */
    private M1025Request mRequest;

    public WinProtocol1025(M1025Request request) {
        this.mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-store/store/1025/v1/modifyStoreBusinessInfo";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        // A null request gives {}, and a null value gives JSON null. Each value's JSON type
        // follows its getter's return type through addProperty's overloads.
        if (mRequest != null) {
            jsonObject.addProperty("contactMobile", mRequest.getContactMobile());
            jsonObject.addProperty("payType", mRequest.getPayType());
            jsonObject.addProperty("pickupType", mRequest.getPickupType());
            jsonObject.addProperty("shopkeeper", mRequest.getShopkeeper());
            jsonObject.addProperty("storeAddress", mRequest.getStoreAddress());
            jsonObject.addProperty("storeName", mRequest.getStoreName());
            jsonObject.addProperty("storeShortName", mRequest.getStoreShortName());
        }
        return jsonObject;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
