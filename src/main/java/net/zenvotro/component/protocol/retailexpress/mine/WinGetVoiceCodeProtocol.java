/*
 * Asks for a voice verification code for a mobile number; it mirrors the SMS-code request except
 * for the path, with one mobile query entry, a null body and protocol type 1.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 我的-获取语音验证码
 */
public class WinGetVoiceCodeProtocol extends WinNProtocolBase<String> {

    /**
     * Unlike the other input fields in these classes, mMobile is public, so callers can change it
     * after construction and before the parameters are read.
     */
    public String mMobile;

    public WinGetVoiceCodeProtocol(String mobile) {
        this.mMobile = mobile;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);

    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/api/51516/security/distributor/user/smsvoicecode";
    }

    @Override
    protected JsonObject getPostBody() {
        return null;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        HashMap< String, String > params = new HashMap< >();
        params.put("mobile", this.mMobile);
        return params;
    }

    @Override
    protected byte getProtocolType() {
        return 1;
    }
}
