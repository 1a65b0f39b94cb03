/*
 * Holds the request description for fetching a WeChat user profile. It uses the token and openid
 * that the token exchange returned, sent as a GET query by WebChatProtocolBase.
 */
package net.zenvotro.wincrm.wechat;

import com.google.gson.JsonObject;

import java.util.HashMap;

public class WebChatGetUserInfo extends WebChatProtocolBase {
    private String mAccessToken;
    private String mOpenid;

    public WebChatGetUserInfo(String access_token,String openid) {
        this.mAccessToken = access_token;
        this.mOpenid = openid;
    }

    @Override
    protected String getParm() {
        // Both values come straight from the token response parsed in
        // WeChatSDKHelper.getAccessToken and are concatenated unencoded.
        String parm = "access_token="+mAccessToken+"&openid="+ mOpenid;
        return parm;
    }

    @Override
    protected String getUrl() {
        return "sns/userinfo";
    }

    @Override
    protected JsonObject getPostBody() {
        return null;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return null;
    }

    @Override
    protected byte getProtocolType() {
        return 1;
    }
}
