/*
 * Looks up a distributor's licence by distributor id: the id is the one query entry, the body is
 * null, the protocol type is 1, and getPojoType tells Gson to read a ResponseData holding
 * WinPojoLicence.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoLicence;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 查询批发商经销证
 */
public class WinGetLicenceProtocol extends WinNProtocolBase<WinPojoLicence> {

    private String mDistributorId;

    public WinGetLicenceProtocol(String distributorId) {
        // Delegating to the no-argument constructor sets mServer; the id is assigned afterwards.
        this();
        this.mDistributorId = distributorId;
    }

    public WinGetLicenceProtocol() {
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);
    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/api/51010/v1/distributor/info/license";
    }

    @Override
    protected JsonObject getPostBody() {
        return null;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        HashMap< String, String> params = new HashMap< >();
        // With the no-argument constructor, mDistributorId stays null and is put in the map as a
        // null value.
        params.put("distributorId", mDistributorId);
        return params;
    }

    @Override
    protected byte getProtocolType() {
        return 1;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous subclass captures the full generic type.
        return new TypeToken< ResponseData< WinPojoLicence > >() {}.getType();
    }
}
