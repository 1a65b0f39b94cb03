/*
 * Forwards calls to a WeChat helper class that is loaded by name at runtime, so this code works
 * whether or not that class is in the build. The static block resolves the class, creates one
 * shared instance and looks up three methods in order. The first failure is logged and leaves the
 * remaining fields null. Each forwarding method does nothing when its method is null, and it logs
 * any exception from the reflective call instead of throwing it.
 */
package net.zenvotro.component.libadapter.wechatbinding;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Method;

import net.zenvotro.component.libadapter.winshare.WXMiniProgramObject;
import net.zenvotro.winbase.winlog.WinLog;

public class WeChatBindingHelper {

    private static Method sInit;
    private static Method sGetToken;
    private static Method mShareMiniProgranm;
    private static Class<?> sCls;

    /**
     * Receiver for every reflected call, created once through the no-arg constructor; it stays
     * null if loading fails.
     */
    private static Object mWeChatObj;

    static {
        try{
            sCls = Class.forName("net.zenvotro.wincrm.wechat.WeChatSDKHelper");
            if (sCls != null) {
                // 通过反射获取实例及方法
                mWeChatObj = sCls.newInstance();
                sInit = sCls.getMethod("initRegisterWeChat",
                        Context.class);

                sGetToken = sCls.getMethod("getAccessToken",
                        Context.class, String.class);

                mShareMiniProgranm = sCls.getMethod("shareMiniProgranm",
                        Activity.class, WXMiniProgramObject.class);
            }

        } catch(Exception ex) {
            WinLog.e(ex);
        }

    }

    public void init(Context context) {
        if (sCls != null) {
            // 判断方法是否存在
            try{
                if (sInit != null) {
                    // init and getUserInfo are instance methods but read only static state, so
                    // every helper object drives the same shared instance.
                    sInit.invoke(mWeChatObj, context);
                }
            } catch(Exception ex) {
                WinLog.e(ex);
            }
        }
    }

    public void getUserInfo(Context context, String code) {
        if (sCls != null) {
            // 判断方法是否存在
            if (sGetToken != null) {
                try{
                    // The result of getAccessToken is not used here; any effect must come from
                    // inside the reflected method.
                    sGetToken.invoke(mWeChatObj, context, code);
                } catch(Exception ex) {
                    WinLog.e(ex);
                }

            }
        }
    }

    public static void shareMiniProgranm(Activity act, WXMiniProgramObject shareMini) {
        if (mShareMiniProgranm != null) {
            try{
                if (mShareMiniProgranm != null) {
                    mShareMiniProgranm.invoke(mWeChatObj, act, shareMini);
                }
            } catch(Exception ex) {
                WinLog.e(ex);
            }
        }
    }
}
