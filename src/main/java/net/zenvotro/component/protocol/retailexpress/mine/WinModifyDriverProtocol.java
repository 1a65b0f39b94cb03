/*
 * Updates a driver's details by posting a WinPojoDriverRequest as JSON, with protocol type 2, no
 * query map and a String result; it shares its request type and constructor pattern with the
 * add-driver request.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoDriverRequest;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 司机-修改司机信息
 */
public class WinModifyDriverProtocol extends WinNProtocolBase<String> {

    private WinPojoDriverRequest mRequest;

    public WinModifyDriverProtocol(WinPojoDriverRequest request) {
        // this() sets mServer before mRequest is stored.
        this();
        this.mRequest = request;
    }

    public WinModifyDriverProtocol() {
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);
    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/api/51511/v1/distributor/user/modify";
    }

    @Override
    protected JsonObject getPostBody() {
        // mRequest must be non-null here; only the one-argument constructor sets it.
        return this.mRequest.toJson();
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
