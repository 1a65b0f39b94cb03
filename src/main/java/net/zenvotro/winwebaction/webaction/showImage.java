/*
 * Opens an image viewer from a JS bridge call. The payload's getInterfaceInfo array is unpacked
 * into image URLs, a title and a flag. These go into a Bundle, and the activity class supplied by
 * WinJSBridgeHelper is started through NaviEngine. Cordova calls are not handled here.
 */
package net.zenvotro.winwebaction.webaction;

import android.content.Intent;
import android.os.Bundle;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winjsbridge.WinJSBridgeHelper;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.naviengine.NaviEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class showImage extends BaseWebAction {

    private String title;
    private boolean isMatrix;


    @Override
    public boolean cordova(JSONArray cordovaInfo, CordovaCallback cordovacallback) throws JSONException {
        return false;
    }

    @Override
    public boolean jsbridge(String interfacecallData, CallBackFunction jsbridgecallback) throws Exception {
        JSONArray array = null;
        JSONObject jsonObject = new JSONObject(interfacecallData);
        array = jsonObject.getJSONArray("getInterfaceInfo");
        if (array != null ) {
            // The expected layout is [urls, title, type]; for example [["a.jpg","b.jpg"],"Pics",1]
            // gives two URLs, the title "Pics" and isMatrix true.
            JSONArray imgArray = array.optJSONArray(0);
            String[] isArray = new String[imgArray.length()];
            for (int i = 0; i < imgArray.length(); i++) {
                isArray[i] = imgArray.getString(i);
            }
            title = array.getString(1);
            int MatrixType = array.getInt(2);
            // Only a type of exactly 1 sets the flag; 0, 2 or any other number leaves it false.
            isMatrix = MatrixType == 1 ? true : false;
            Class<?> showImageViewFragment = WinJSBridgeHelper.getShowImageViewFragment();
            // When no viewer class is registered, nothing is opened, yet the method still returns
            // true.
            if (showImageViewFragment != null) {
                Intent intent = new Intent(mActivity, showImageViewFragment);
                Bundle bundle = new Bundle();
                bundle.putString("contenttitle", title);
                bundle.putStringArray("content_image_url", isArray);
                bundle.putBoolean("force_close_closedBt", isMatrix);
                intent.putExtras(bundle);
                NaviEngine.doJumpForward(mActivity, intent);
            }
        }
        return true;
    }


}
