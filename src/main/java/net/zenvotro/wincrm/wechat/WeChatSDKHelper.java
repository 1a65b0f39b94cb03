/*
 * Drives WeChat login and sharing through the WeChat open SDK. initRegisterWeChat registers the
 * app and sends an authorization request. The resulting code is later passed to getAccessToken,
 * which exchanges it for a token and openid. On success it chains to getUserInfo, which publishes
 * the user JSON as a local broadcast with action "wechat_get_userInfo". Failures in either step
 * show the server's "errmsg" as a toast. shareMiniProgranm is separate and sends a mini-program
 * card to a chat.
 */
package net.zenvotro.wincrm.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.zenvotro.component.libadapter.winshare.WXMiniProgramObject;
import net.zenvotro.wechatbinding.R;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.IWebChatRequestCallback;
import net.zenvotro.winbase.utils.UtilsBitmap;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatSDKHelper {

    /**
     * 注册微信 app
     */
    public void initRegisterWeChat(final Context mContext) {
        // 微信SDK接口
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        // The app must be registered with the SDK before any request is sent. If WeChat is not
        // installed, only a toast is shown and no request is made.
        if (wxapi != null) {
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
            if (wxapi != null && wxapi.isWXAppInstalled()) {
                final SendAuth.Req req = new SendAuth.Req();
                // The "snsapi_userinfo" scope is needed for the later sns/userinfo call to return
                // profile data.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxapi.sendReq(req);
            } else {
                final String tip = mContext.getString(R.string.un_install_wechat);
                WinToast.show(mContext, tip);
            }
        }
        // Logged whether or not a request was sent.
        WinLog.t("wx register");
    }

    /**
     * 获取 access_token
     */
    public void getAccessToken(final Context context,String code) {
        WinLog.e("AccessToken");
        WebChatGetToken webChatGetToken = new WebChatGetToken(code);
        webChatGetToken.setCallback(new IWebChatRequestCallback() {
            @Override
            public void onSuccessful(String data) {
                WinLog.e(context, data);
                try {
                    // JSONObject.getString throws when a key is missing. A response without
                    // "access_token" or "openid" therefore lands in the catch below, and
                    // getUserInfo is not called.
                    JSONObject object = new JSONObject(data);
                    String access_token = object.getString("access_token");
                    String openid = object.getString("openid");
                    if (access_token != null) {
                        getUserInfo(context, access_token, openid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String data) {
                try {
                    // The failure text is expected to be JSON with "errmsg". If it is not, the
                    // toast is skipped, but the failure is still logged below.
                    JSONObject object = new JSONObject(data);
                    String errStr = object.getString("errmsg");
                    WinToast.show(context,errStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WinLog.e(context,"fail" + data);
            }
        });
        webChatGetToken.sendRequest();
    }


    /**
     * 获取微信用户信息
     */
    private void getUserInfo(final Context context,String access_token,String openid) {
        WebChatGetUserInfo webChatGetUserInfo = new WebChatGetUserInfo(access_token,openid);
        webChatGetUserInfo.setCallback(new IWebChatRequestCallback() {
            @Override
            public void onSuccessful(String data) {
                WinLog.e(context, "success" + data);
                Intent wechatIntent = new Intent();
                wechatIntent.setAction("wechat_get_userInfo");
                wechatIntent.putExtra("wechat_data",data);
                // The application context's LocalBroadcastManager delivers the raw user JSON in
                // the "wechat_data" extra. Only receivers registered in this process for that
                // action receive it.
                LocalBroadcastManager.getInstance(WinBase.getApplicationContext()).sendBroadcast(wechatIntent);
            }

            @Override
            public void onFailure(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String errStr = object.getString("errmsg");
                    WinToast.show(context,errStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WinLog.e(context,"fail" + data);
            }
        });
        webChatGetUserInfo.sendRequest();
    }

    /**
     * The caller's parcel fields are copied into the SDK's own mini-program and message objects. A
     * fixed drawable is used as the cover.
     */
    public void shareMiniProgranm(Activity activity, WXMiniProgramObject paramsParcel) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject miniProgramObj = new com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject();
        miniProgramObj.webpageUrl = paramsParcel.getWebpageUrl();// 网页链接
        miniProgramObj.userName = paramsParcel.getUserName();// 小程序原始id
        miniProgramObj.path = paramsParcel.getPath();// 小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = paramsParcel.getTitle(); // 小程序消息title
        msg.description = paramsParcel.getDescription();// 小程序消息desc

        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_share_minipagram);
        // The drawable is scaled to a 200x200 thumbnail. The decoded original is recycled once it
        // has been scaled, and only the thumbnail is encoded into thumbData.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        bmp.recycle();
        msg.thumbData = UtilsBitmap.bmpToByteArray(thumbBmp, true);  // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = paramsParcel.getTransaction();
        // WXSceneSession sends the card to a chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
        req.message = msg;
        api.sendReq(req);
    }
}
