/*
 * Loads a binding class by name through reflection once, when this class is first initialised,
 * creates one instance of it and looks up three methods on it. The public methods forward to that
 * shared instance and do nothing when the class or the wanted method could not be found. Any
 * exception, at lookup or at call time, is logged through WinLog and never reaches the caller. All
 * of this state is static, so every helper object drives the same binding instance.
 */
package net.zenvotro.component.libadapter.winshare;

import android.content.Context;

import java.lang.reflect.Method;

import net.zenvotro.winbase.winlog.WinLog;

public class WinWeChatSDKHelper {

    private static final String WECHAT_BINDING_CLASS = "net.zenvotro.sharedsdk.WechatBinding";

    private static final String METHOD_INITSDK = "initSDK";

    private static final String METHOD_INIT = "initRegisterWeChat";

    private static final String METHOD_CANCELAUTH = "cancleAuth";

    //class
    private static Class<?> sCls;

    //object
    private static Object mWeChatObj;

    //method
    private static Method mInitSDK;
    private static Method mInit;
    private static Method mCancelAuth;

    static {
        try {
            sCls = Class.forName(WECHAT_BINDING_CLASS);

            if (sCls != null) {
                mWeChatObj = sCls.newInstance();
                mInitSDK = sCls.getMethod(METHOD_INITSDK, Context.class);
                mInit = sCls.getMethod(METHOD_INIT, Context.class);
                mCancelAuth = sCls.getMethod(METHOD_CANCELAUTH);
            }
        } catch (Exception e) {
            WinLog.e(e);
        }
    }

    public void initSDK(Context context) {
        if (sCls != null) {
            try {
                if (mInitSDK != null) {
                    mInitSDK.invoke(mWeChatObj, context);
                }
            } catch (Exception e) {
                WinLog.e(e);
            }
        }
    }

    public void init(Context context) {
        if (sCls != null) {
            try {
                if (mInit != null) {
                    mInit.invoke(mWeChatObj, context);
                }
            } catch (Exception e) {
                WinLog.e(e);
            }
        }
    }

    /**
     * The context argument is not forwarded, because the reflected method was looked up with no
     * parameters.
     */
    public void cancelAuth(Context context) {
        if (sCls != null) {
            try {
                if (mCancelAuth != null) {
                    mCancelAuth.invoke(mWeChatObj);
                }
            } catch (Exception e) {
                WinLog.e(e);
            }
        }
    }
}
