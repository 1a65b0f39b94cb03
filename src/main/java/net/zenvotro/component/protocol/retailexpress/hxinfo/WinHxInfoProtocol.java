/*
 * Builds the request for an account lookup by organisation: the constructor stores the org id and
 * a type value and picks the message base URL, then the base class reads the relative path, a
 * query map, a null body, protocol type 1 and the Gson type used to decode a ResponseData reply.
 */
package net.zenvotro.component.protocol.retailexpress.hxinfo;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoHxInfo;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 环信账号接口
 */
public class WinHxInfoProtocol extends WinNProtocolBase<WinPojoHxInfo> {
    private String mOrgId;
    private String mDateType;
    public WinHxInfoProtocol(String orgId, String dataType) {
        mOrgId = orgId;
        mDateType = dataType;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);

    }
    @Override
    protected String getUrl() {
        return "api-ms/hph/ringletter/api/1990/v1/ringletter/account";
    }

    @Override
    protected JsonObject getPostBody() {
        return null;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        HashMap< String, String > params = new HashMap< String, String >();
        params.put("orgId", mOrgId);
        // The argument named dataType, held in mDateType, goes out under the key dateType.
        params.put("dateType", mDateType);
        return params;
    }

    @Override
    protected byte getProtocolType() {
        return 1;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop from
        // a plain class literal.
        return new TypeToken<ResponseData<WinPojoHxInfo>>() {}.getType();
    }
}
