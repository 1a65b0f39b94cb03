/*
 * Asks for one customer's reward info for the current month. The constructor parses the customer
 * id into a long, and getPostBody sends it with a year-month string. The reply is expected as
 * ResponseData wrapping WinSrIncomeData.
 */
package net.zenvotro.component.protocol.newprotocol.winsr;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.utils.UtilsDate;

/**
 * Description: 团员分享收益
 */
public class WinSrIncomeInfoRequest extends WinServiceAddressProtocolBase<WinSrIncomeData> {

    private long mCustomId;

    public WinSrIncomeInfoRequest(String pCustomId) {
        // Long.valueOf throws NumberFormatException for null or non-numeric text, so a bad id
        // fails here, at construction.
        mCustomId = Long.valueOf(pCustomId);
    }

    @Override
    protected String getUrl() {
        return "api-customer/api/sr/11701/v1/getSRRewardInfo";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject postJsonBody = new JsonObject();
        postJsonBody.addProperty("srCustomerId", mCustomId);
        // The month is read from the clock each time the body is built and formatted as yyyy-MM. A
        // body built just before a month ends and one built just after therefore ask for different
        // months.
        postJsonBody.addProperty("month", UtilsDate.getFormatDate(System.currentTimeMillis(), "yyyy-MM"));
        return postJsonBody;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return null;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<WinSrIncomeData>>() {
        }.getType();
    }
}
