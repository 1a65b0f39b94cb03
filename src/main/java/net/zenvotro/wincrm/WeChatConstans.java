/*
 * Constants for the WeChat OAuth flow: a base URL, relative paths for exchanging an authorization
 * code for an access token and for reading user info, and the grant type, scope and state values
 * sent with those requests.
 */
package net.zenvotro.wincrm;

public class WeChatConstans {
       public static final String APPID = "YOUR_WECHAT_APP_ID";
       public static final String SECRET = "YOUR_WECHAT_APP_SECRET";
       public static final String WE_CHAT_BASE_URL = "https://api.weixin.qq.com/";
       public static final String GET_ACCESS_TOKEN = "sns/oauth2/access_token";
       public static final String GET_USER_INFO_URL = "sns/userinfo";
       public static final String GRANT_TYPE = "authorization_code";
       public static final String SCOPE = "snsapi_userinfo";
       public static final String STATE = "wechat_sdk_demo_test";
       public static final String APPID_RB = "YOUR_WECHAT_APP_ID";

}
