// Stand-in for WeChat's sign-in side (the WeChat app and its OAuth server): hands the app the user profile as the WeChat binding does.
package stubs.wechat;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import net.zenvotro.component.libadapter.winshare.WinWeChatSDKHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Answers a WeChat sign-in with the profile set by {@link #setUser}: the "wechat_get_userInfo"
 * local broadcast whose "wechat_data" holds openid, nickname, headimgurl and the other profile
 * keys. With no user set, the sign-in is refused (the BINDING_CANCLE_FAILED broadcast).
 * {@link #install()} makes WinWeChatSDKHelper call this in place of the WeChat binding.
 */
public class WeChatSignIn {

    private static JSONObject sUser;

    /**
     * The WeChat account that signs in next; a null openid refuses the sign-in.
     */
    public static synchronized void setUser(String openid, String nickname, String headimgurl) {
        if (openid == null) {
            sUser = null;
            return;
        }
        try {
            JSONObject user = new JSONObject();
            user.put("unionid", "u-" + openid);
            user.put("province", "");
            user.put("sex", "0");
            user.put("openid", openid);
            user.put("privilege", "[]");
            user.put("nickname", nickname);
            user.put("headimgurl", headimgurl);
            user.put("country", "");
            user.put("city", "");
            sUser = user;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Points WinWeChatSDKHelper (which finds the binding by reflection) at this stand-in.
     */
    public static void install() {
        try {
            Object signIn = new WeChatSignIn();
            set("sCls", WeChatSignIn.class);
            set("mWeChatObj", signIn);
            set("mInitSDK", WeChatSignIn.class.getMethod("initSDK", Context.class));
            set("mInit", WeChatSignIn.class.getMethod("initRegisterWeChat", Context.class));
            set("mCancelAuth", WeChatSignIn.class.getMethod("cancleAuth", Context.class));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(String name, Object value) throws Exception {
        Field f = WinWeChatSDKHelper.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    public void initSDK(Context context) {
    }

    /**
     * The user's consent in WeChat: the profile, or the refusal, as a local broadcast.
     */
    public void initRegisterWeChat(Context context) {
        JSONObject user;
        synchronized (WeChatSignIn.class) {
            user = sUser;
        }
        Intent intent;
        if (user != null) {
            intent = new Intent("wechat_get_userInfo");
            intent.putExtra("wechat_data", user.toString());
        } else {
            intent = new Intent("BINDING_CANCLE_FAILED");
        }
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public void cancleAuth(Context context) {
    }
}
