/*
 * Builds the request that saves a warehouse's area, height, capacity and remarks. The caller fills
 * a RequestParams, and the constructor stores it and resolves the server from the MESSAGE base
 * URL. getPostBody then turns it into the JSON body sent to the fixed update path, with no query
 * parameters.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 保存或更新仓库信息
 *
 */
public class WinModifyStroageInfoProtocol extends WinNProtocolBase<String> {

    private RequestParams mParams;

    public static class RequestParams {
        public String mId;//仓库id
        public String mAcreage;//仓库面积
        public String mHeight;//仓库高度
        public String mCapacity;//仓库容量--总容纳包装箱件数
        public String mRemark;//备注
        /**
         * Maps each field to its server key. A null field is added as a JSON null entry rather
         * than left out, so an unset value is still sent under its key.
         */
        public JsonObject toJson() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", mId);
            jsonObject.addProperty("warehouseAcreage", mAcreage);
            jsonObject.addProperty("warehouseHeight", mHeight);
            jsonObject.addProperty("warehouseCapacity", mCapacity);
            jsonObject.addProperty("remarks", mRemark);
            return jsonObject;
        }
    }

    public WinModifyStroageInfoProtocol(RequestParams requestParams){
        mParams = requestParams;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);
    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/warehouse/api/5003/v1/update";
    }

    @Override
    protected JsonObject getPostBody() {
        // Needs a non-null RequestParams from the constructor, otherwise this throws
        // NullPointerException.
        return mParams.toJson();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return null;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
