/*
 * Answers a JS bridge call with the number of entries returned by
 * WinRetailHelper.queryUploadFile(true), as a decimal string; the Cordova entry is not handled.
 */
package net.zenvotro.winwebaction.webaction;

import java.util.List;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winretail.WinRetailHelper;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;

import org.json.JSONArray;
import org.json.JSONException;

public class queryUploadFile extends BaseWebAction{

	@Override
	public boolean cordova(JSONArray params, CordovaCallback jsClient) throws JSONException {

		return false;
	}

	@Override
	public boolean jsbridge(String params, CallBackFunction callback) throws Exception {

		getBadgeCount(params, callback);
		
		return true;
	}

	private void getBadgeCount(String params, CallBackFunction callback) {
		
		int badgeCount = 0;
		List list = WinRetailHelper.queryUploadFile(true);
		// A null list reports "0" instead of failing.
		if (list != null) {
			badgeCount = list.size();
		}
		// The count is sent as text, so a list of 3 gives "3".
		callback.onCallBack(badgeCount + "");

	}

}
