/*
 * Sends a web page's preview request to a viewer chosen by the second argument ("pdf", "video" or
 * "pictrue"), with the first argument as the path or URL. Only the JS bridge is handled; the
 * Cordova entry returns false. Unrecognised types do nothing and still return true.
 */
package net.zenvotro.winwebaction.webaction;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.zenvotro.component.activity.ShowPictrueActivity;
import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winjsbridge.WinJSBridgeHelper;
import net.zenvotro.component.libadapter.winpdf.WinpdfHelper;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class preview extends BaseWebAction{

	@Override
	public boolean cordova(JSONArray params, CordovaCallback jsClient) throws JSONException {

		return false;
	}

	@Override
	public boolean jsbridge(String params, CallBackFunction callback) throws Exception {

			JSONObject object = new JSONObject(params);
			JSONArray jsonArray = object.getJSONArray("getInterfaceInfo");

			String previewPath = jsonArray.getString(0);
			String type = jsonArray.getString(1);

			if(type.equals("pdf")){
				if(!previewPath.startsWith("http://") && !previewPath.startsWith("https://")){
					WinpdfHelper.openPdfPath(mActivity,previewPath);
				}else{
					Class<?> cls = WinJSBridgeHelper.getWebPdfFragment();
					// When no web PDF class is provided, a request for a remote PDF does nothing.
					if (cls != null) {
						Intent intent = new Intent(mActivity,cls);
						Bundle bundle = new Bundle();
						bundle.putString("filePath", previewPath);
						intent.putExtras(bundle);
						NaviEngine.doJumpForward(mActivity, intent);
					}

				}
			}else if(type.equals("video")){
				// Handled the same way as the JS bridge path in playVideo: a click event, then an
				// ACTION_VIEW intent typed video/mp4.
				WinStatHelper.getInstance().addClickEvent(mActivity, "FC_PLAY_VIDEO", "", "", previewPath);
				Intent showVideo = new Intent(Intent.ACTION_VIEW);
				Uri resourceJobj = Uri.parse(previewPath);
				showVideo.setDataAndType(resourceJobj, "video/mp4");
				mActivity.startActivity(showVideo);
			}else if(type.equals("pictrue")){
				Intent intent = new Intent(mActivity,ShowPictrueActivity.class);
				intent.putExtra("filePath", previewPath);
				NaviEngine.doJumpForward(mActivity, intent);
			}

		return true;
	}

}
