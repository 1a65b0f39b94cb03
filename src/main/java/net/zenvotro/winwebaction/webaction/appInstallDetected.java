/*
 * Lets a web page check whether an app is installed and open an app or a URL. cordova looks up the
 * package named by its first argument and reports {"isinstalled":"true"} or "false" through the
 * success callback. A package counts as installed only if the package manager lists at least one
 * activity for it. jsbridge opens the package resolved by UtilsApk.determinePackage when given one
 * argument, or opens its second argument as a URL through a browsable ACTION_VIEW intent when
 * given two.
 */
package net.zenvotro.winwebaction.webaction;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.winbase.utils.UtilsApk;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class appInstallDetected extends BaseWebAction {

	@Override
	public boolean cordova(JSONArray jsonArray, CordovaCallback callback)
			throws JSONException {
		boolean result;
		if (jsonArray != null && jsonArray.length() > 0) {
			String packName = jsonArray.get(0).toString();
			try
			{
			    PackageManager pm = mActivity.getPackageManager();
			    PackageInfo appInfo = pm.getPackageInfo(packName, PackageManager.GET_ACTIVITIES);
			    ActivityInfo[] activities = appInfo.activities;
			    // A package that exists but declares no activities yields false, the same result
			    // as an unknown package.
			    ActivityInfo info = (activities != null && activities.length > 0) ? activities[0] : null;
			    if(info != null)
			    {
			      result = true;
			    }
			    else
			    {
			      result = false;
			    }
			}
			catch (PackageManager.NameNotFoundException e)
			{
			    WinLog.e(e);
			    result = false;
			}

			JSONObject json = new JSONObject();
			// The result is sent as the string "true" or "false", not as a JSON boolean, because
			// it is concatenated with "".
			json.put("isinstalled", "" + result);
			mCordovaCallback.success(json);
		}
		// With a null or empty argument array no callback is made, but true is still returned.
		return true;
	}

	@Override
	public boolean jsbridge(String data, CallBackFunction jsBridgeCallback) throws Exception {
		JSONObject jsonObject = new JSONObject(data);
		JSONArray interfaceArgs = jsonObject.optJSONArray("getInterfaceInfo");
		if(interfaceArgs!=null){
			// Lengths other than one or two do nothing; in the two-argument case the first entry
			// is ignored.
			if(interfaceArgs.length()==1){
				String packageName = interfaceArgs.getString(0);
				NaviEngine.doJumpForward
						(mActivity,
								UtilsApk.determinePackage
										(mActivity,
												packageName));
			} else if(interfaceArgs.length()==2){
				String packageUrl = interfaceArgs.getString(1);
				Uri uri = Uri.parse(packageUrl);
				Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
				myIntent.addCategory(Intent.CATEGORY_BROWSABLE);
				// Clearing the component and the selector leaves the choice of handler to the
				// system, based on the URL alone.
				myIntent.setComponent(null);
				myIntent.setSelector(null);
				mActivity.startActivity(myIntent);
			}
		}
		return true;
	}

}
