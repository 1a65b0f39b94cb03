/*
 * Requests the hot goods list from the 11903 srCorrectFindProductList path and reads the reply as
 * ResponseData of RetailSrHotGoodsResponse. The constructor stores the caller's
 * RetailSrHotGoodsRequest after the base constructor has already set mServer.
 */
package net.zenvotro.component.protocol.winretailsr;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.winretailsr.model.RetailSrHotGoodsRequest;
import net.zenvotro.component.protocol.winretailsr.model.RetailSrHotGoodsResponse;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * 热销商品列表
 */
public class WinProtocolHotGoods extends WinProtocolRetailSrBase<RetailSrHotGoodsResponse> {

    private RetailSrHotGoodsRequest mRequest;

    public WinProtocolHotGoods(RetailSrHotGoodsRequest request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-customer/api/srCorrect/11903/v1/srCorrectFindProductList";
    }

    @Override
    protected JsonObject getPostBody() {
        // GsonUtil converts the held request object into the body when this method runs, not at
        // construction time, replacing the empty body from the base class.
        return GsonUtil.toJsonObject(mRequest);
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<RetailSrHotGoodsResponse>>() {
        }.getType();
    }

}
