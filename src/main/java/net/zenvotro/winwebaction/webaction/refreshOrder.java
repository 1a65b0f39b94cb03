/*
 * Turns a JS bridge request into an app-local "REFRESH_ORDER" broadcast when its first argument is
 * "1". The Cordova entry is not handled, and the page's callback is never answered.
 */
package net.zenvotro.winwebaction.webaction;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class refreshOrder extends BaseWebAction{

    private static final String REFRESH_EVENT = "1";
    
	@Override
	public boolean cordova(JSONArray params, CordovaCallback jsClient) throws JSONException {

		return false;
	}

	@Override
	public boolean jsbridge(String params, CallBackFunction callback) throws Exception {
		
        JSONObject jsonObject = new JSONObject(params);
        JSONArray jsonArray = jsonObject.getJSONArray("getInterfaceInfo");

        if (jsonArray != null && jsonArray.length() > 0) {
            // The first element is compared through toString, so both the number 1 and the string
            // "1" send the broadcast; any other value is ignored.
            if (TextUtils.equals(REFRESH_EVENT, jsonArray.get(0).toString())) {
                Intent localIntent= new Intent("REFRESH_ORDER");
                // LocalBroadcastManager delivers only to receivers registered in this process.
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(localIntent);
            }
        }
		return true;
	}
}
