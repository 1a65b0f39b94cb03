/*
 * Posts a new driver built from a WinPojoDriverRequest as the JSON body, with protocol type 2, no
 * query map and a String result.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoDriverRequest;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

public class WinAddDriverProtocol extends WinNProtocolBase<String> {

    private WinPojoDriverRequest mRequest;

    public WinAddDriverProtocol(WinPojoDriverRequest request) {
        // Chaining to the no-argument constructor sets mServer first; only this constructor sets
        // mRequest.
        this();
        this.mRequest = request;
    }

    public WinAddDriverProtocol() {
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);
    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/api/51510/v1/distributor/user/add";
    }

    @Override
    protected JsonObject getPostBody() {
        // Precondition: mRequest is non-null here, which only the one-argument constructor
        // ensures.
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
