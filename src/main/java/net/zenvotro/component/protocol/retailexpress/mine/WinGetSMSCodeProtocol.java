/*
 * Asks for an SMS verification code for a mobile number, passed as the single mobile query entry
 * with a null body and protocol type 1.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 我的-获取手机验证码
 */
public class WinGetSMSCodeProtocol extends WinNProtocolBase<String> {

    private String mMobile;

    public WinGetSMSCodeProtocol(String mobile) {
        mMobile = mobile;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);

    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/api/51515/security/distributor/user/smscode";
    }

    @Override
    protected JsonObject getPostBody() {
        return null;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        HashMap< String, String > params = new HashMap< >();
        // The number is sent as given, without trimming or format checks.
        params.put("mobile", mMobile);
        return params;
    }

    @Override
    protected byte getProtocolType() {
        // There is no getPojoType override here; the result type stays String, as in the
        // voice-code request.
        return 1;
    }
}
