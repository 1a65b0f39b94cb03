/*
 * Opens the order-submitted screen through WinRetailHelper after a web page finishes placing an
 * order. The saler id and phone from the page are passed as intent extras; the Cordova entry is
 * not handled.
 */
package net.zenvotro.winwebaction.webaction;

import android.content.Intent;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winretail.WinRetailHelper;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class goPlacingOrderOver extends BaseWebAction
{

    private final String TAG = goPlacingOrderOver.class.getSimpleName();

    private static final String SALER_ID = "salerId";
    
    private static final String EXTRA_PHONE= "extra_phone";
    
    private static final String EXTRA_CUST_SAPID = "CustSapid";

    @Override
    public boolean cordova(JSONArray args, CordovaCallback cordovacallback) throws JSONException
    {
        return false;
    }

    @Override
    public boolean jsbridge(String data, CallBackFunction jsbridgecallback) throws Exception
    {
        JSONObject jsonObject = new JSONObject(data);
        JSONArray jsonArray = jsonObject.getJSONArray("getInterfaceInfo");
        if (jsonArray != null)
        {
            Intent intent = new Intent();
            // Both elements are optional: ["S1"] sends only salerId, and an empty array still
            // opens the screen with no extras.
            if(jsonArray.length() > 0)
                intent.putExtra(SALER_ID, jsonArray.get(0).toString());
            if(jsonArray.length() > 1)
                intent.putExtra(EXTRA_PHONE, jsonArray.get(1).toString());
            WinRetailHelper.preOrderCommitSuccessFragment(mActivity, intent);
        }
        // Returns true, and the page receives no callback.
        return true;
    }

}
