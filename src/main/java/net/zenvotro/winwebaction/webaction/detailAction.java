/*
 * Opens a page chosen by a tree code sent from a web page. Both entry points take the code from
 * the first argument and store the second argument in TempData under that code. They put the code
 * into a Bundle as "data_source" and jump through NaviTreecodeJump, closing the current activity
 * afterwards if the second argument is "0". Further arguments feed a TempData entry with the
 * "_arg3" suffix and Bundle keys, at positions that differ between the two entry points. No jump
 * happens unless at least two arguments arrive.
 */
package net.zenvotro.winwebaction.webaction;

import android.os.Bundle;
import android.text.TextUtils;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.winbase.TempData;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示详情页
 * 
 */
public class detailAction extends BaseWebAction
{

    private final String TAG = detailAction.class.getSimpleName();

    @Override
    public boolean cordova(JSONArray jsonArray, CordovaCallback callback) throws JSONException
    {
        // jsonArray.get(0) throws JSONException when the array is empty.
        String productTreecode = jsonArray.get(0).toString();
        NaviTreecodeJump naviTree = new NaviTreecodeJump(mActivity);
        Bundle extraBundle = new Bundle();
        if (!TextUtils.isEmpty(productTreecode))
        {
            boolean isKillExistingActivity = false;
            if(jsonArray.length() >= 2)
            {
                // With exactly three arguments the third is stored under code + "_arg3" and passed
                // as "brandCode"; e.g. ["P01","0","B9"] stores "P01"="0" and "P01_arg3"="B9",
                // jumps to P01, then closes this activity.
                if (jsonArray.length() == 3) {
                    TempData.put(productTreecode + "_arg3", jsonArray
                            .getString(2));
                    extraBundle.putString("brandCode", jsonArray
                            .getString(2));
                }
                // "0" means replace: the jump is made first, then the current activity is closed.
                if ("0".equals(jsonArray.getString(1)))
                {
                    isKillExistingActivity = true;
                }
                TempData.put(productTreecode, jsonArray.get(1).toString());
                extraBundle.putString("data_source", productTreecode);
                naviTree.setExtraBundle(extraBundle);
                // 根据codeTree跳转到指定activity
                naviTree.doJump(productTreecode);
                // 杀掉自身
                if (isKillExistingActivity)
                {
                    NaviEngine.doJumpBack(mActivity);
                }
            }
            
        }
        else
        {
            WinLog.t(TAG, "There is no producttreecode");
        }
        return true;
    }

    @Override
    public boolean jsbridge(String data, CallBackFunction jsBridgeCallback) throws Exception
    {
        JSONObject jsonObject = new JSONObject(data);
        String orderId = "";
        JSONArray producttreecodeArray = jsonObject.optJSONArray("getInterfaceInfo");
        if (producttreecodeArray.length() > 0)
        {
            String productTreecode = producttreecodeArray.get(0).toString();
            Bundle extraBundle = new Bundle();
            if (!TextUtils.isEmpty(productTreecode))
            {

                boolean isKillExistingActivity = false;
                if(producttreecodeArray.length() >= 2)
                {
                    // Unlike cordova, here the third argument is an order id sent as "resdesc",
                    // and brandCode comes from a fourth argument. The checks are exact, so a
                    // four-argument call stores no "_arg3" entry and no order id.
                    if (producttreecodeArray.length() == 3) {
                        TempData.put(productTreecode + "_arg3", producttreecodeArray
                                .getString(2));
                        orderId = producttreecodeArray.getString(2);
                    }
                    if(producttreecodeArray.length()==4){
                        extraBundle.putString("brandCode", producttreecodeArray
                                .getString(3));
                    }
                    if ("0".equals(producttreecodeArray.getString(1)))
                    {
                        isKillExistingActivity = true;
                    }
                    TempData.put(productTreecode, producttreecodeArray.get(1).toString());
                    extraBundle.putString("data_source", productTreecode);
                    // An empty order id leaves "resdesc" out of the Bundle.
                    if (!TextUtils.isEmpty(orderId))
                    {
                        extraBundle.putString("resdesc", orderId);
                    }
                    
                    NaviTreecodeJump naviTree = new NaviTreecodeJump(mActivity);
                    naviTree.setExtraBundle(extraBundle);
                    // 根据codeTree跳转到指定activity
                    naviTree.doJump(productTreecode);
                    // 杀掉自身
                    if (isKillExistingActivity)
                    {
                        NaviEngine.doJumpBack(mActivity);
                    }
                }
               
            }
            else
            {
                WinLog.t(TAG, "There is no producttreecode");
            }
        }
        else
        {
            // An empty argument array sets the "hpreq" flag in common settings and only closes the
            // current activity.
            UtilsSharedPreferencesCommonSetting.setBooleanValue("hpreq", true);
            // 杀掉自身
            NaviEngine.doJumpBack(mActivity);
        }

        return true;
    }
}
