/*
 * Sends the logged-in user's identity, device, app and locale details, a token and, on request,
 * Baidu coordinates to a web page. Both entries read an optional first argument: any value other
 * than "NO" or "" registers the location receiver, starts the location service, and sets
 * mIsUpLoadNo so the reply carries a "poi" value. The cordova entry keys the id as "userId" and
 * passes the object to success. The jsbridge entry keys it as "user", adds email, nickName and the
 * first stored address, cleans the device id, and wraps everything under "getInterfaceInfo". Each
 * call unregisters the receiver before returning.
 */
package net.zenvotro.winwebaction.webaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.Locale;

import net.zenvotro.component.libadapter.baidulocation.BaiduMapHelper;
import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.UserAddress;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.account.AccountHelper;
import net.zenvotro.winbase.libadapter.newframe.NetworkHeaderUtils;
import net.zenvotro.winbase.utils.UtilsApplication;
import net.zenvotro.winbase.utils.UtilsDevice;
import net.zenvotro.winbase.utils.UtilsHardwareInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 获取用户信息
 */
public class getUserInfo extends BaseWebAction
{

    /**
     * Whether the reply includes coordinates; it is kept between calls, so a call without a first
     * argument reuses the previous call's choice.
     */
    private boolean mIsUpLoadNo = false;
    
    /**
     * 注册百度位置广播
     */
    private void registerBroadCast()
    {
        // Listens for "LOCATION_UPDATED" through the app-local broadcast manager only.
        IntentFilter ifr = new IntentFilter();
        ifr.addAction("LOCATION_UPDATED");
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mReceiver, ifr);
    }

    @Override
    public boolean cordova(final JSONArray args, CordovaCallback cordovacallback)
            throws JSONException
    {
        // Empty args leave mIsUpLoadNo as an earlier call set it.
        if (args.length() > 0)
        {
            // Only exactly "NO" or an empty string turns coordinates off; "no" or "0" turn them
            // on.
            if (!args.getString(0).equals("NO") && !args.getString(0).equals(""))
            {
                // 注册百度广播
                registerBroadCast();
                mIsUpLoadNo = true;
                // 开启定位服务
                BaiduMapHelper.startLocationService(mActivity);
            }
            else
            {
                mIsUpLoadNo = false;
            }
        }

        IWinUserInfo info = WinUserManagerHelper.getUserManager(mActivity).getUserInfo();
        JSONObject js = new JSONObject();
        // With a user, fields come from the user record and device helpers. Without one, most keys
        // are sent as empty strings, and only version and the token carry real values.
        if (info != null)
        {
            js.put("userId", info.getId());
            js.put("hphUserId",
                   NetworkHeaderUtils.getHeaderParamsValue("userid", null));
			js.put("imei", UtilsHardwareInfo.getDeviceID());
			js.put("mobile",info.getString("mobile"));

			js.put("hashed", info.getString("password"));
			js.put("orgId", info.getString("orgId"));
			js.put("userCode", info.getString("storeid"));
			js.put("version", UtilsApplication.getApplicationVersion(WinBase.getApplicationContext()));
			js.put("did", UtilsDevice.getUniquePsuedoID());
			js.put("emulatordid", UtilsDevice.getEmulatorID());
			js.put("grp", WinBase.getGroupString());
			js.put("src", WinBase.getSrcString());
			js.put("storeName", info.getString("storeName"));
			js.put("storename", info.getString("storename"));
            
            // Only the language code is checked, so any Chinese locale, e.g. zh-TW, maps to zh_CN
            // and every other language to en_US.
            if (Locale.getDefault().getLanguage().equals("zh"))
            {
                js.put("lang", "zh_CN");
            }
            else
            {
                js.put("lang", "en_US");
            }
            js.put("platform", WinBase.getPlatformString());
            // 百度经纬度
            if (mIsUpLoadNo)
            {
                // Longitude comes first: lon 116.4 and lat 39.9 give "116.4,39.9". The values are
                // read at reply time, right after the service is started above.
                js.put("poi", BaiduMapHelper.getLongitude() + ","
                        + BaiduMapHelper.getLatitude());
            }
            else
            {
                js.put("poi", "");
            }
        }
        else
        {
            js.put("userId", "");
            js.put("imei", "");
            js.put("mobile", "");
            js.put("hashed", "");
            js.put("poi", "");
            js.put("imei", "");
            js.put("did", "");
            js.put("grp", "");
            js.put("lang", "");
            js.put("platform", "");
            js.put("storeName", "");
            js.put("version", UtilsApplication.getApplicationVersion(WinBase.getApplicationContext()));
        }

        // The token is taken from the network header parameters first, falling back to the stored
        // account token when that is empty.
        String token = NetworkHeaderUtils.getHeaderParamsValue("token", null);
        if (TextUtils.isEmpty(token))
        {
            AccountHelper ah = AccountHelper.getInstance(WinBase.getApplicationContext());
            token = ah.getAccountToken();
        }
        js.put("token", token);
        cordovacallback.success(js);
        // Unregistered right after replying, so the receiver stays registered only within this
        // call.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver);
        return true;
    }

    @Override
    public boolean jsbridge(String data, CallBackFunction jsbridgecallback) throws Exception
    {
    	JSONObject jsonObject = new JSONObject(data);
    	// optJSONArray yields null when the key is missing, so such a call leaves mIsUpLoadNo
    	// unchanged.
    	JSONArray args = jsonObject.optJSONArray("getInterfaceInfo");
    	if (args != null && args.length() > 0) {
    		if (!args.getString(0).equals("NO") && !args.getString(0).equals(""))
            {
                // 注册百度广播
                registerBroadCast();
                // 获取百度位置
                mIsUpLoadNo = true;
                // 开启定位服务
                BaiduMapHelper.startLocationService(mActivity);
            }
            else
            {
                mIsUpLoadNo = false;
            }
		}
        IWinUserInfo info = WinUserManagerHelper.getUserManager(mActivity).getUserInfo();
        JSONObject json = new JSONObject();
        JSONObject js = new JSONObject();
        if (info != null)
        {
            js.put("user", info.getId());
            js.put("hphUserId",
                   NetworkHeaderUtils.getHeaderParamsValue("userid", null));
            js.put("email", info.getString("email"));
            js.put("mobile",
                   info.getString("mobile"));

            js.put("hashed", info.getString("password"));
            js.put("nickName",
            	   info.getString("nickName"));
            js.put("orgId",info.getString("orgId"));
            js.put("userCode",info.getString("storeid"));
            js.put("version", UtilsApplication.getApplicationVersion(WinBase.getApplicationContext()));
            js.put("imei", UtilsHardwareInfo.getDeviceID());
            String did = UtilsDevice.getUniquePsuedoID();
            // Each apostrophe in the device id is replaced with the text "android", e.g. "ab'c"
            // becomes "abandroidc"; the cordova reply sends the id unchanged.
            if (did.contains("'")) {
            	did = did.replaceAll("'","android");
			}
            js.put("did", did);
            js.put("emulatordid", UtilsDevice.getEmulatorID());
            js.put("grp", WinBase.getGroupString());
            js.put("src", WinBase.getSrcString());
            js.put("storeName", info.getString("storeName"));
            js.put("storename", info.getString("storename"));
            
            String able = Locale.getDefault().getLanguage();
            if (able.equals("zh"))
            {
                js.put("lang", "zh_CN");
            }
            else
            {
                js.put("lang", "en_US");
            }
            js.put("platform", WinBase.getPlatformString());
            // 百度经纬度
            if (mIsUpLoadNo)
            {
                js.put("poi", BaiduMapHelper.getLongitude() + ","
                        + BaiduMapHelper.getLatitude());
            }
            else
            {
                js.put("poi", "");
            }
            // Only the first stored address is used, as address2 followed by address1, with empty
            // parts dropped and no separator. Example: address2 "District 5" and address1 "Road 8"
            // give "District 5Road 8". There is no address key when the list is null or empty.
            if (info.getAddresses(mActivity) != null && info.getAddresses(mActivity).size() > 0) {
				UserAddress userAddress = info.getAddresses(mActivity).get(0);
				String address2 = userAddress.getAddress2();
				String address1 = userAddress.getAddress1();
				if (TextUtils.isEmpty(address2)) {
					address2 = "";
				}
				if (TextUtils.isEmpty(address1)) {
					address1 = "";
				}
				String storeAddress = address2+address1;
				js.put("address", storeAddress);
			}
        }
        else
        {
            // The no-user reply here uses "user" and adds "email", but has no "nickName" or
            // "address".
            js.put("user", "");
            js.put("email", "");
            js.put("mobile", "");
            js.put("hashed", "");
            js.put("poi", "");
            js.put("imei", "");
            js.put("did", "");
            js.put("grp", "");
            js.put("lang", "");
            js.put("platform", "");
            js.put("storeName", "");
            js.put("version", UtilsApplication.getApplicationVersion(WinBase.getApplicationContext()));
        }

        String token = NetworkHeaderUtils.getHeaderParamsValue("token", null);
        if (TextUtils.isEmpty(token))
        {
            AccountHelper ah = AccountHelper.getInstance(WinBase.getApplicationContext());
            token = ah.getAccountToken();
        }
        js.put("token", token);
        // The whole reply is nested under "getInterfaceInfo", unlike the flat cordova object.
        json.put("getInterfaceInfo", js);
        jsbridgecallback.onCallBack(json.toString());
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver);
        return true;
    }
    /**
     * 广播接收者
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only LOCATION_UPDATED is matched and the branch takes no action; the reply's
            // coordinates come from BaiduMapHelper, not from this receiver.
            if (intent != null && TextUtils.equals(intent.getAction(), "LOCATION_UPDATED"))
            {
            }
        }
    };
}
