/*
 * Describes a user-info lookup for one user id: the constructor sets the message base URL, and the
 * base class gets a relative path, a single userId query entry, no body, protocol type 1 and the
 * ResponseData<WinPojoUserInfo> type for parsing.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoUserInfo;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 用户信息
 */
public class ExpressUserInfoProtocol extends WinNProtocolBase<WinPojoUserInfo> {
    private String mUserId;

    public ExpressUserInfoProtocol(String userId) {
        this.mUserId = userId;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);
    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/user/api/1001/v1/info";
    }

    @Override
    protected JsonObject getPostBody() {
        return null;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        HashMap< String, String> params = new HashMap< >();
        // A null user id is still put in the map, since HashMap accepts null values.
        params.put("userId", this.mUserId);
        return params;
    }

    @Override
    protected byte getProtocolType() {
        // Across these classes, type 1 always comes with query parameters and a null body, and
        // type 2 with a JSON body and null parameters.
        return 1;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken< ResponseData< WinPojoUserInfo > >() {}.getType();
    }
}
