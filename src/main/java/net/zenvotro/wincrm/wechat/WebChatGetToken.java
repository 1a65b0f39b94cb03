/*
 * Holds the request description for exchanging a WeChat authorization code for an access token.
 * WebChatProtocolBase issues it as a GET against the fixed server, with the query string built
 * here.
 */
package net.zenvotro.wincrm.wechat;

import com.google.gson.JsonObject;

import java.util.HashMap;

public class WebChatGetToken extends WebChatProtocolBase {
	private String mCode;

	public WebChatGetToken(String code) {
		this.mCode = code;
	}

	@Override
	protected String getUrl() {
		return "sns/oauth2/access_token";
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

	@Override
	protected String getParm() {
		// The code is concatenated without URL encoding. The authorization_code grant type is what
		// tells the server to treat it as a login code.
		String parm = "appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="+mCode+"&grant_type=authorization_code";
		return parm;
	}
}
