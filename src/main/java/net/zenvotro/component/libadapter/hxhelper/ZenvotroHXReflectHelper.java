/*
 * Forwards login, logout, login-state, resume and unread-count calls to an optional IM SDK helper
 * class through reflection. The static block loads that class, creates one instance and caches its
 * methods. An exception stops the lookup and leaves the remaining methods null, so each public
 * method checks for null before invoking. Every public method first calls init, which runs once
 * per process, registers a force-logout receiver whether or not the SDK is present, and caches the
 * result of the SDK's onInit. The chat-jump methods build a bundle and navigate through
 * WinRetailHelper without needing the SDK.
 */
package net.zenvotro.component.libadapter.hxhelper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

import net.zenvotro.component.libadapter.winim.ImChatInfo;
import net.zenvotro.component.libadapter.winretail.WinRetailHelper;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Reflection bridge to net.zenvotro.hxsdk.ZenvotroHxSdkHelper. Without that class every call
 * is a no-op that returns false or 0.
 */
public class ZenvotroHXReflectHelper {

	public static final String HX_ID = "imuser";
	public static final String HX_PWD = "impwd";
	private static Class<?> zenvoTroHXSDKHelper = null;
	private static Object zenvoTroHXSDKObj = null;

	private static Method sOnInit = null;
	private static Method sLogin = null;
	private static Method sLogout = null;
	private static Method sIsLogined = null;
	private static Method sActivityResumed = null;
	private static Method sHxSdkUnreadMsgCount = null;

	/**
	 * Cached return value of onInit, returned by every later init call.
	 */
	private static boolean initResult = false;
	/**
	 * Set before the SDK check, so a missing SDK still counts as initialised and later init calls
	 * return false at once.
	 */
	private static boolean isInited = false;

	static {
		try {
			zenvoTroHXSDKHelper = Class.forName("net.zenvotro.hxsdk.ZenvotroHxSdkHelper");
			if (zenvoTroHXSDKHelper != null) {
				zenvoTroHXSDKObj = zenvoTroHXSDKHelper.newInstance();
				sOnInit = zenvoTroHXSDKHelper.getMethod("onInit", Context.class);
				sLogin = zenvoTroHXSDKHelper.getMethod("login", String.class, String.class);
				sLogout = zenvoTroHXSDKHelper.getMethod("logout", boolean.class);
				sIsLogined = zenvoTroHXSDKHelper.getMethod("isLogined");
				sActivityResumed = zenvoTroHXSDKHelper.getMethod("activityResumed");
				sHxSdkUnreadMsgCount = zenvoTroHXSDKHelper.getMethod("getHXSdkUnreadMsgCount", String.class);
			}
		} catch (Exception e) {
			WinLog.e(e);
		}
	}

	public static boolean init(Context context) {
		if (isInited) {
			return initResult;
		}
		isInited = true;
		// Registered on the application's local broadcast manager, so the receiver stays for the
		// whole process; nothing here unregisters it.
		IntentFilter ifr = new IntentFilter();
		ifr.addAction("selratec.net.zenvotro.action.ACTION_FORCE_LOGOUT");
		LocalBroadcastManager.getInstance(WinBase.getApplicationContext()).
				registerReceiver(mReceiver, ifr);
		if (zenvoTroHXSDKHelper == null) {
			return false;
		}
		try {
			if (sOnInit != null) {
				// A return value that is not a Boolean fails the cast, and the catch turns that
				// into false.
				initResult = (boolean) sOnInit.invoke(zenvoTroHXSDKObj, context);
			} else {
				initResult = false;
			}
			return initResult;
		} catch (Exception e) {
			WinLog.e(e);
			initResult = false;
			return false;
		}
	}

	private static BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// 登录后接受服务器推送强制注销消息处理
			if (TextUtils.equals("selratec.net.zenvotro.action.ACTION_FORCE_LOGOUT", action)) {
				// Logs out with device-token unbinding only when the SDK reports a session, so a
				// broadcast received while logged out does nothing.
				if (ZenvotroHXReflectHelper.isLogined()) {
					logout(true);
				}
			}
		}
	};

	public static int getHXSdkUnreadMsgCount(String hxid) {
		ZenvotroHXReflectHelper.init(WinBase.getApplicationContext());
		int result = 0;
		try {
			if (sHxSdkUnreadMsgCount != null) {
				// Invoked with a null target, so the SDK method must be static; the count is
				// parsed from the string form of the return value, and any failure leaves 0.
				result = Integer.parseInt(sHxSdkUnreadMsgCount.invoke(null, hxid).toString());
			}
			return result;
		} catch (Exception e) {
			WinLog.e(e);
			return result;
		}
	}

	public static void login(String hxid, String hxpwd) {
		ZenvotroHXReflectHelper.init(WinBase.getApplicationContext());
		if (zenvoTroHXSDKHelper == null) {
			return;
		}
		try {
			if (sLogin != null) {
				sLogin.invoke(zenvoTroHXSDKObj, hxid, hxpwd);
			}
		} catch (Exception e) {
			WinLog.e(e);
		}
	}

	public static void logout(boolean unbindDeviceToken) {
		ZenvotroHXReflectHelper.init(WinBase.getApplicationContext());
		if (zenvoTroHXSDKHelper == null) {
			return;
		}
		try {
			if (sLogout != null) {
				sLogout.invoke(zenvoTroHXSDKObj, unbindDeviceToken);
			}
		} catch (Exception e) {
			WinLog.e(e);
		}
	}

	public static boolean isLogined() {
		ZenvotroHXReflectHelper.init(WinBase.getApplicationContext());
		if (zenvoTroHXSDKHelper == null) {
			return false;
		}
		try {
			if (sIsLogined != null) {
				return (boolean) sIsLogined.invoke(zenvoTroHXSDKObj);
			}
			return false;
		} catch (Exception e) {
			WinLog.e(e);
			return false;
		}
	}

	public static void jumpChatActivity(String hxid, String nick, String custom_id, String companyName, Activity activity) {
		ZenvotroHXReflectHelper.init(WinBase.getApplicationContext());
		Bundle bundle = new Bundle();
		bundle.putString("toChatUserNick", nick);
		// The id is lower-cased here, but the ImChatInfo overload passes it unchanged.
		bundle.putString("toChatUsername", hxid.toLowerCase());
		bundle.putString("toChatUserId", custom_id);
		bundle.putString("toChatCompanyName", companyName);
		Intent intent = new Intent();
		WinRetailHelper.toHxChat(activity, intent, bundle);
	}

	public static void jumpChatActivity(ImChatInfo chatInfo) {
		ZenvotroHXReflectHelper.init(WinBase.getApplicationContext());
		Bundle bundle = new Bundle();
		bundle.putString("toChatUserNick", chatInfo.getUserNick());
		bundle.putString("toChatUsername", chatInfo.getUserHxId());
		bundle.putString("toChatUserId", chatInfo.getUserCustomId());
		bundle.putString("toChatCompanyName", chatInfo.getUserName());
		Intent intent = new Intent();
		// Navigation happens only when the info carries an Activity; for any other value this call
		// does nothing beyond init.
		if (chatInfo.getActivity() instanceof Activity) {
			WinRetailHelper.toHxChat((Activity) chatInfo.getActivity(), intent, bundle);
		}
	}

	public static void activityResumed() {
		ZenvotroHXReflectHelper.init(WinBase.getApplicationContext());
		if (zenvoTroHXSDKHelper == null) {
			return;
		}
		try {
			if (sActivityResumed != null) {
				sActivityResumed.invoke(zenvoTroHXSDKObj);
			}
		} catch (Exception e) {
			WinLog.e(e);
		}
	}
}
