/*
 * Resets a forgotten password from a mobile number, a verification code and the new password, sent
 * together as a JSON body with protocol type 2.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 我的-找回密码
 */
public class WinFindPasswordProtocol extends WinNProtocolBase<String> {

    private String mMobile;
    private String mCode;
    private String mNewPwd;

    /**
     * The parameter order is mobile, pwd, code, while the fields and the body list mobile, code,
     * newPassword; callers must pass the password second.
     */
    public WinFindPasswordProtocol(String mobile, String pwd, String code) {
        mMobile = mobile;
        mCode = code;
        mNewPwd = pwd;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);

    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/api/51514/security/distributor/user/findPassword";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mMobile);
        params.addProperty("code", mCode);
        // The new password is sent under newPassword exactly as given, with no hashing here.
        params.addProperty("newPassword", mNewPwd);
        return params;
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
