/*
 * Drives a WeChat login through ShareSDK and reports the result to the rest of the app by local
 * broadcast. initSDK initializes ShareSDK. initRegisterWeChat checks that the WeChat client is
 * installed, clears any stored authorization, attaches a listener and then requests the user's
 * profile. The listener turns the returned map into JSON and broadcasts it under
 * "wechat_get_userInfo". On an error or cancel with action code 8 it shows a toast, broadcasts the
 * binding-failed action and clears the account. cancleAuth clears the stored authorization on its
 * own.
 */
package net.zenvotro.sharedsdk;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winsharesdk.ShareResultListenerType;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatBinding {

    public void initSDK(Context context) {
        ShareSDK.initSDK(context);
    }

    public void initRegisterWeChat(final Context context) {

        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        // If the WeChat client is missing, the caller learns of it only through the failure
        // broadcast, and no request is started.
        if (!weChat.isClientValid()) {
            WinToast.show(context ,context.getString(R.string.un_install_wechat));
            Intent intent = new Intent(String.valueOf(ShareResultListenerType.BINDING_CANCLE_FAILED));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            return;
        }

        // A still-valid stored authorization is removed before the new request, so the profile is
        // fetched after a fresh login.
        if (weChat.isAuthValid()) {
            weChat.removeAccount(true);
        }
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Each field is read through fieldOf, so an absent key yields null instead of
                // throwing. JSONObject.put with a null value removes the key, so missing fields
                // are simply left out of the JSON.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("unionid", fieldOf(hashMap, "unionid"));
                    jsonObject.put("province", fieldOf(hashMap, "province"));
                    jsonObject.put("sex", fieldOf(hashMap, "sex"));
                    jsonObject.put("openid", fieldOf(hashMap, "openid"));
                    jsonObject.put("privilege", fieldOf(hashMap, "privilege"));
                    jsonObject.put("nickname", fieldOf(hashMap, "nickname"));
                    jsonObject.put("headimgurl", fieldOf(hashMap, "headimgurl"));
                    jsonObject.put("country", fieldOf(hashMap, "country"));
                    String city = fieldOf(hashMap, "city");
                    // Single quotes are stripped from the city, so "Xi'an" becomes "Xian".
                    jsonObject.put("city", city == null ? null : city.replace("'",""));
                } catch (JSONException e) {
                    // If a put fails, the object stays partly filled, and it is still broadcast
                    // below with whatever was added.
                    e.printStackTrace();
                }
                // 微信成功获取用户信息
                Intent userInfoIntent = new Intent("wechat_get_userInfo");
                userInfoIntent.putExtra("wechat_data", jsonObject.toString());
                // This broadcast goes through the application context, not the captured context,
                // but it still reaches receivers registered with the same LocalBroadcastManager.
                LocalBroadcastManager.getInstance(WinBase.getApplicationContext()).sendBroadcast(userInfoIntent);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Only action code 8 is handled; errors with any other code produce no toast and
                // no broadcast.
                if (i == 8) {
                    WinToast.show(context, context.getString(R.string.wechat_error_auth));
                    Intent intent = new Intent(String.valueOf(ShareResultListenerType.BINDING_CANCLE_FAILED));
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    platform.removeAccount(true);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // As in onError, cancels with any action code other than 8 are ignored.
                if (i == 8) {
                    WinToast.show(context,context.getString(R.string.wechat_cancel_auth));
                    platform.removeAccount(true);
                    Intent intent = new Intent(String.valueOf(ShareResultListenerType.BINDING_CANCLE_FAILED));
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        });
        weChat.SSOSetting(false); // SSO授权优先采用客户端登录方式
        // Results arrive only through the listener set above, which is why it is attached before
        // this call.
        weChat.showUser(null);
        WinLog.t("wx register");
    }

    public void cancleAuth() {
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
    }

    /**
     * Returns the value's toString, or null when the key is absent or maps to null; a numeric sex
     * value of 1, for example, becomes "1".
     */
    private static String fieldOf(HashMap<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }

}
