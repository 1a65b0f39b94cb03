/*
 * Fetches header statistics from the 11905 path and reads the reply as ResponseData of
 * RetailSrHeaderStatisticsResponse. It takes no constructor input, so the same request is sent
 * every time.
 */
package net.zenvotro.component.protocol.winretailsr;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.winretailsr.model.RetailSrHeaderStatisticsResponse;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * 零售sr头部横滑统计数据
 */
public class WinProtocolHeaderStatistics extends WinProtocolRetailSrBase<RetailSrHeaderStatisticsResponse> {

    @Override
    protected String getUrl() {
        return "api-customer/api/srCorrect/11905/v1/getSrCountHotProductByCustomerId";
    }

    @Override
    protected JsonObject getPostBody() {
        // The body is a fixed one-entry map under the key customId, converted to a JsonObject by
        // GsonUtil. It does not depend on any instance state.
        HashMap<String, String> re = new HashMap<>();
        re.put("customId", "");
        return GsonUtil.toJsonObject(re);
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // Returns null in place of the empty map that WinProtocolRetailSrBase returns.
        return null;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<RetailSrHeaderStatisticsResponse>>() {
        }.getType();
    }

}
