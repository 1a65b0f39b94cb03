/*
 * Answers a web page's request for payment context. It builds a JSON object from stored settings,
 * the platform string, current Baidu coordinates and the logged-in user, then returns it through
 * the JS bridge callback; the Cordova entry does nothing.
 */
package net.zenvotro.winwebaction.webaction;

import android.text.TextUtils;

import net.zenvotro.component.libadapter.baidulocation.BaiduMapHelper;
import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得当前的支付方式
 */
public class getPaymentInfo extends BaseWebAction
{

    @Override
    public boolean cordova(JSONArray args, CordovaCallback cordovacallback) throws JSONException
    {
        // Cordova calls are not handled.
        return false;
    }

    /**
     * getInterfaceInfo:[ { "payType": "alipay过路宝",威富通,支付宝,中金,"payPlatform": "trd_win",平台编码，第三方平台用trd_前缀
     * "lat":"", "lon":"", "customerId":"atdftyfdhfg", "orderNo":"10020960" }]
     */
    @Override
    public boolean jsbridge(String data, CallBackFunction jsbridgecallback) throws Exception
    {

        // The incoming data is not parsed; the reply depends only on local state.
        JSONObject jsonObject = new JSONObject();
        String payType = UtilsSharedPreferencesCommonSetting.getStringValue("payType");
        jsonObject.put("payType", payType);
        jsonObject.put("payPlatform", WinBase.getPlatformString());
        // Coordinates are whatever BaiduMapHelper holds now; no location request is started here.
        jsonObject.put("lat", BaiduMapHelper.getLatitude());
        jsonObject.put("lon", BaiduMapHelper.getLongitude());

        IWinUserInfo info = WinUserManagerHelper.getUserManager(mActivity).getUserInfo();
        // With no logged-in user, customerId is left out rather than sent empty.
        if (info != null)
        {
            jsonObject.put("customerId", info.getId());
        }

        String orderNum = UtilsSharedPreferencesCommonSetting.getStringValue("orderNo");
        // orderNo is sent only when the stored value is non-empty.
        if (!TextUtils.isEmpty(orderNum))
        {
            jsonObject.put("orderNo", orderNum);
        }

        jsbridgecallback.onCallBack(jsonObject.toString());
        // Returns false even after the reply has been sent.
        return false;
    }
}
