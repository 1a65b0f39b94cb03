/*
 * Takes a tree code plus dealer details from a web page and navigates to the screen that code
 * names. The dealer id, dealer name and an optional brand code travel in an extra bundle; the
 * Cordova entry is not handled.
 */
package net.zenvotro.winwebaction.webaction;

import android.os.Bundle;
import android.text.TextUtils;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择经销商后选择移动门店
 */
public class getStorageInfo extends BaseWebAction
{
    private final String TAG = getStorageInfo.class.getSimpleName();

    private static final String KEY_DEALER = "key_dealer";
    
    private static final String KEY_DEALER_NAME = "key_dealer_name";
    
    private static final String BRANDCODE = "brandCode";

    @Override
    public boolean cordova(JSONArray args, CordovaCallback cordovacallback) throws JSONException
    {
        return false;
    }

    @Override
    public boolean jsbridge(String data, CallBackFunction jsbridgecallback) throws Exception
    {
        JSONObject jsonObject = new JSONObject(data);
        JSONArray args = jsonObject.getJSONArray("getInterfaceInfo");

        if (args == null)
        {
            return true;
        }
        // The first element is the tree code; an empty one is only logged.
        String treeCode = args.get(0).toString();

        if (!TextUtils.isEmpty(treeCode))
        {
            // A jump needs at least three elements; with just a tree code, or a tree code and
            // dealer id, nothing happens and nothing is logged. Example: ["T01","org9","Shop A"]
            // jumps with key_dealer "org9" and key_dealer_name "Shop A" and no brandCode.
            if (args.length() > 2)
            {
                String orgId = args.get(1).toString();
                String poiName = args.get(2).toString();

                Bundle bundle = new Bundle();
                bundle.putString(KEY_DEALER, orgId);
                bundle.putString(KEY_DEALER_NAME, poiName);

                // A fourth element, when present, adds brandCode to the same bundle.
                if (args.length() > 3)
                {
                    String brandCode = args.get(3).toString();
                    bundle.putString(BRANDCODE, brandCode);
                }

                new NaviTreecodeJump(mActivity).setExtraBundle(bundle).doJump(treeCode);
            }
        }
        else
        {
            WinLog.t(TAG, "There is no treeCode");
        }

        // Returns true on every path, and the page gets no callback.
        return true;
    }

}
