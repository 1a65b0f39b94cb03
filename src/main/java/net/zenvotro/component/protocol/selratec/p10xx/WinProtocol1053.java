/*
 * Queries a product's detail. It reuses M1052Request as its input and parses the reply as
 * RBResponseData wrapping M1053Response. The body is built the same way as in WinProtocol1052 and
 * goes to the get-detail endpoint with protocol type 2.
 */
package net.zenvotro.component.protocol.selratec.p10xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1052Request;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1053Response;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * 查询商品详情
 */

public class WinProtocol1053 extends WinProtocolRBBase<M1053Response> {
    private M1052Request mRequest;

    public WinProtocol1053(M1052Request request) {
        this.mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-store/storeProductManage/1053/v1/getProductDetail";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // The TypeToken preserves RBResponseData<M1053Response> with its type argument, so the
        // detail reply is read into a typed object.
        return new TypeToken<RBResponseData<M1053Response>>() {
        }.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        // The body carries both prodDetail and prodId, exactly as in WinProtocol1052. A null
        // request gives {}, and null values become JSON null.
        if (mRequest != null) {
            jsonObject.addProperty("prodDetail", mRequest.getmProdDetail());
            jsonObject.addProperty("prodId", mRequest.getProdId());
        }
        return jsonObject;
    }
}
