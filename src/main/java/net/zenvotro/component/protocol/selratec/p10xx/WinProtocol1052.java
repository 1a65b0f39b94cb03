/*
 * Saves a product's detail, creating or updating it. Only prodDetail and prodId are taken from the
 * M1052Request and sent as JSON to the product-manage endpoint with protocol type 2; no reply type
 * is declared.
 */
package net.zenvotro.component.protocol.selratec.p10xx;

import com.google.gson.JsonObject;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1052Request;

/**
 * 新增或修改商品详情
 */

public class WinProtocol1052 extends WinProtocolRBBase {
    private M1052Request mRequest;

    public WinProtocol1052(M1052Request request) {
        this.mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-store/storeProductManage/1052/v1/saveProductDetail";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        // With no request the body is {}. Any null detail or id is sent as JSON null, with no
        // default applied.
        if (mRequest != null) {
            jsonObject.addProperty("prodDetail", mRequest.getmProdDetail());
            jsonObject.addProperty("prodId", mRequest.getProdId());
        }
        return jsonObject;
    }

}
