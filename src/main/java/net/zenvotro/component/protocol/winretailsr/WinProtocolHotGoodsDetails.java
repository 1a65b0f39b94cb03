/*
 * Requests the details of one hot-selling product from the 11904 getSrProductAndStoreById path and
 * parses the reply as ResponseData of RetailSrHotGoodsDetailsResponse. The
 * RetailSrHotGoodsDetailsRequest passed to the constructor is the only input, and the server
 * address comes from the base constructor.
 */
package net.zenvotro.component.protocol.winretailsr;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.winretailsr.model.RetailSrHotGoodsDetailsRequest;
import net.zenvotro.component.protocol.winretailsr.model.RetailSrHotGoodsDetailsResponse;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * 热销商品详情
 */
public class WinProtocolHotGoodsDetails extends WinProtocolRetailSrBase<RetailSrHotGoodsDetailsResponse> {

    private RetailSrHotGoodsDetailsRequest mRequest;

    public WinProtocolHotGoodsDetails(RetailSrHotGoodsDetailsRequest request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-customer/api/srCorrect/11904/v1/getSrProductAndStoreById";
    }

    @Override
    protected JsonObject getPostBody() {
        // The held request is converted by GsonUtil into the posted JSON each time the body is
        // asked for.
        return GsonUtil.toJsonObject(mRequest);
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<RetailSrHotGoodsDetailsResponse>>() {
        }.getType();
    }

}
