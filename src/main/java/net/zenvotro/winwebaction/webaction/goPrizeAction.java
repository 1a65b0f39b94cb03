/*
 * Navigates by a tree code from a web page and starts the target for a result. When that result
 * comes back, three of its string extras go to the page through the stored JS bridge callback.
 */
package net.zenvotro.winwebaction.webaction;

import android.content.Intent;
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
 * 按树编码跳转到领取页面，并把返回的结果回传给网页
 */
public class goPrizeAction extends BaseWebAction {

	/**
	 * Callback from the latest jsbridge call; a later call replaces it, so only the most recent
	 * page gets the result.
	 */
	private CallBackFunction mJsbridgecallback;

	private final static int REQ = 1000;

	private static final String TAG = goPrizeAction.class.getSimpleName();

	@Override
	public boolean cordova(JSONArray args, CordovaCallback cordovacallback)
			throws JSONException {
		return false;
	}


	@Override
	public boolean jsbridge(String data, CallBackFunction jsbridgecallback) throws Exception {
		// Saved before the arguments are checked, so even a call without a tree code replaces the
		// earlier callback.
		mJsbridgecallback = jsbridgecallback;
		JSONObject jsonObject = new JSONObject(data);
		JSONArray args = jsonObject.optJSONArray("getInterfaceInfo");

		if (args == null || args.length() <= 0) {
			return true;
		}

		String treeCode = args.get(0).toString();
		if (!TextUtils.isEmpty(treeCode)) {
			new NaviTreecodeJump(mActivity).doJump(treeCode, REQ);
		} else {
			WinLog.t(TAG, "there is no tree code");
		}

		return true;

	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not examined; only the request code REQ and non-null data are
		// required.
		if (requestCode == REQ && data != null) {
			String face = data.getStringExtra("component_param_face");
			String back = data.getStringExtra("component_param_back");
			String guest = data.getStringExtra("component_param_guest");
			// With org.json, putting a null value removes the key, so an extra missing from the
			// result is left out of the JSON rather than sent as null.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("component_param_face", face);
				jsonObject.put("component_param_back", back);
				jsonObject.put("component_param_guest", guest);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (mJsbridgecallback != null) {
				mJsbridgecallback.onCallBack(jsonObject.toString());
			}
		}
		// The base class decides the return value after the result is handled.
		return super.onActivityResult(requestCode, resultCode, data);
	}
}
