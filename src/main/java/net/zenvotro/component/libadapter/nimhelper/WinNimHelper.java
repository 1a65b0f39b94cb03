/*
 * Forwards instant-messaging calls to net.zenvotro.nimsdk.WinNimSdkHelper through reflection, so
 * this code compiles and runs whether or not that class is on the classpath. The static block
 * loads the class once, creates one instance and looks up each method. Each wrapper that uses the
 * loaded class first checks that the class and its own Method were found, then invokes that Method
 * on the shared instance, logging and swallowing any exception. Call init before the others,
 * because it also registers the receiver that turns a force-logout broadcast into logout().
 */
package net.zenvotro.component.libadapter.nimhelper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

import net.zenvotro.component.libadapter.winim.IMequestCallback;
import net.zenvotro.component.libadapter.winim.ImChatInfo;
import net.zenvotro.component.libadapter.winretail.WinRetailHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.winlog.WinLog;

public class WinNimHelper {
    /**
     * Null when the class could not be loaded; every wrapper tests it first, so all calls then
     * become silent no-ops.
     */
    private static Class<?> winNimSDKHelper;
    /**
     * Single instance from the no-argument constructor; every reflective call in this class
     * targets this same object.
     */
    private static Object winNimSDKObj;

    private static Method sInit;
    private static Method sLogin;
    private static Method sLogout;
    private static Method sSendChatMsg;
    private static Method sStartP2PChatting;
    private static Method sStartTeamChatting;
    private static Method sJumpToChatting;


    static {
        // The lookups run in order inside one try, so if one getMethod throws, the methods before
        // it stay set and the rest stay null; that is why each wrapper checks its own Method.
        try {
            winNimSDKHelper = Class.forName("net.zenvotro.nimsdk.WinNimSdkHelper");
            if (winNimSDKHelper != null){
                // newInstance needs an accessible no-argument constructor; if it throws, no Method
                // is looked up at all.
                winNimSDKObj = winNimSDKHelper.newInstance();
                sInit = winNimSDKHelper.getMethod("initImSdk",
                        new Class[]{Context.class});
                sLogin = winNimSDKHelper.getMethod("loginIm",
                        new Class[]{String.class, String.class, IMequestCallback.class
                        });
                sLogout = winNimSDKHelper.getMethod("logoutIm", new Class[]{});
                sSendChatMsg = winNimSDKHelper.getMethod("sendChatMsg",
                        new Class[]{String.class, String.class});
                sStartP2PChatting = winNimSDKHelper.getMethod("startP2PChatting",
                        new Class[]{Context.class, String.class});
                sStartTeamChatting = winNimSDKHelper.getMethod("startTeamChatting",
                        new Class[]{ImChatInfo.class});
                sJumpToChatting = winNimSDKHelper.getMethod("jumpChatActivity",
                        new Class[]{ImChatInfo.class});
            }
        } catch (Exception ex){
            WinLog.e(ex);
        }
    }

    public static void init(Context context) {
        if (winNimSDKHelper != null){
            IntentFilter ifr = new IntentFilter();
            ifr.addAction("selratec.net.zenvotro.action.ACTION_FORCE_LOGOUT");
            // Registers with the application context's LocalBroadcastManager, so only broadcasts
            // sent in-process through that manager reach mReceiver; registration happens even when
            // sInit was not found.
            LocalBroadcastManager.getInstance(WinBase.getApplicationContext()).registerReceiver(mReceiver, ifr);
            try {
                if (sInit != null){
                    // Exceptions thrown inside the target arrive wrapped in
                    // InvocationTargetException and are only logged, so the caller gets no sign of
                    // failure.
                    sInit.invoke(winNimSDKObj, context);
                }
            } catch (Exception ex){
                WinLog.e(ex);
            }
        }
    }

    public static void login(String userId, String pwd, IMequestCallback callback){
        if (winNimSDKHelper != null){
            try {
                if (sLogin != null){
                    // The callback is handed to the target as is; whether and when it fires is
                    // decided there, and a reflective failure here is only logged.
                    sLogin.invoke(winNimSDKObj, userId, pwd, callback);
                }
            } catch (Exception ex){
                WinLog.e(ex);
            }
        }
    }

    public static void logout(){
        if (winNimSDKHelper != null){
            try {
                if (sLogout != null){
                    sLogout.invoke(winNimSDKObj);
                }
            } catch (Exception ex){
                WinLog.e(ex);
            }
        }
    }

    public static void startP2PChatting(Context context, String id){
        if (winNimSDKHelper != null){
            try {
                if (sStartP2PChatting != null){
                    sStartP2PChatting.invoke(winNimSDKObj, context, id);
                }
            } catch (Exception ex){
                WinLog.e(ex);
            }
        }
    }

    public static void jumpChatActivity(ImChatInfo imChatInfo){
        if (winNimSDKHelper != null){
            try {
                if (sJumpToChatting != null){
                    sJumpToChatting.invoke(winNimSDKObj, imChatInfo);
                }
            } catch (Exception ex){
                WinLog.e(ex);
            }
        }
    }

    public static void startTeamChatting(ImChatInfo imChatInfo){
        if (winNimSDKHelper != null){
            try {
                if (sStartTeamChatting != null){
                    sStartTeamChatting.invoke(winNimSDKObj, imChatInfo);
                }
            } catch (Exception ex){
                WinLog.e(ex);
            }
        }
    }

    /**
     * Unlike the other methods this does not depend on the loaded class: it opens the screen whose
     * class name WinRetailHelper.getSalerMineInfo returns, through NaviEngine.
     */
    public static void toPerfectInfoFrgt(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, WinRetailHelper.getSalerMineInfo(activity));
        NaviEngine.doJumpForward(activity, intent);
    }

    public static void sendChatMsg(String account, String text){
        if (winNimSDKHelper != null){
            try {
                if (sSendChatMsg != null){
                    sSendChatMsg.invoke(winNimSDKObj, account, text);
                }
            } catch (Exception ex){
                WinLog.e(ex);
            }
        }
    }

    /**
     * Static field assigned after the static block, because static initializers run in text order;
     * it is only used from init, which runs later.
     */
    private static BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // TextUtils.equals treats a null action as unequal, so intents without an action are
            // ignored.
            if (TextUtils.equals("selratec.net.zenvotro.action.ACTION_FORCE_LOGOUT", action)) {
                logout();
            }

        }
    };
}
