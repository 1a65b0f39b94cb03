/*
 * Fetches a distributor's warehouse information. The two ids go out as query parameters with no
 * JSON body. getPojoType has the reply read as ResponseData wrapping ExpressPojoStroageInfo.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.component.protocol.retailexpress.datamodle.ExpressPojoStroageInfo;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 获取仓库信息
 *
 */
public class WinStroageInfoProtocol extends WinNProtocolBase<ExpressPojoStroageInfo> {

    private String mDistributorId;
    private String mUserId;

    public WinStroageInfoProtocol(String distributorId, String userId){
        mDistributorId = distributorId;
        mUserId = userId;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure.
        return new TypeToken<ResponseData<ExpressPojoStroageInfo>>(
        ) {
        }.getType();
    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/warehouse/api/5002/v1/info";
    }

    @Override
    protected JsonObject getPostBody() {
        return null;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // For example, distributorId "D1" and userId "U1" yield distributorId=D1 and operator=U1.
        // Null ids are stored as null map values.
        HashMap<String, String> params = new HashMap<>();
        params.put("distributorId", mDistributorId);
        params.put("operator", mUserId);
        return params;
    }

    @Override
    protected byte getProtocolType() {
        return 1;
    }
}
