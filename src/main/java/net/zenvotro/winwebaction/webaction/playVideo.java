/*
 * Starts an external player for an MP4 that a web page names. The Cordova path acts only when the
 * shared TempData flag "isLocal" is set. It then resolves the first parameter against the
 * "contentdir" directory, does nothing for paths that resolve outside it, records a click event
 * and opens the file URI. The JS bridge path records the event and opens the given URL as it is.
 */
package net.zenvotro.winwebaction.webaction;

import android.content.Intent;
import android.net.Uri;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.winbase.TempData;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class playVideo extends BaseWebAction {

    @Override
    public boolean cordova(JSONArray params, CordovaCallback callbackContext) throws JSONException {
        boolean isLocal = TempData.getBool("isLocal");
        if (isLocal) {
            String webPageDir = TempData.getString("contentdir");
            if(webPageDir != null && isInsideDir(webPageDir, params.getString(0))){
                String eventDesc = params.getString(0);
                if (webPageDir.length() > 0) {
                    // The event label is the content directory's last folder name joined to the
                    // relative path. For example, "/sdcard/web/" drops its last character to give
                    // "/sdcard/web", keeps "web", and with "v/a.mp4" becomes "webv/a.mp4".
                    eventDesc = webPageDir.substring(0, webPageDir.length() - 1);
                    int lastIndex = eventDesc.lastIndexOf("/");
                    if (lastIndex != -1) {
                        eventDesc = eventDesc.substring(lastIndex + 1);
                    }
                    eventDesc = eventDesc + params.getString(0);
                }
                WinStatHelper.getInstance().addClickEvent(mActivity, "FC_PLAY_VIDEO", "", "", eventDesc);
                Intent showVideo = new Intent(Intent.ACTION_VIEW);
                Uri resourceJobj = Uri.parse("file://" + webPageDir + params.getString(0));
                showVideo.setDataAndType(resourceJobj, "video/mp4");
                mActivity.startActivity(showVideo);
            }
        }
        // The Cordova path returns true even when the flag, directory or path check stops it from
        // doing anything.
        return true;
    }

    /**
     * Resolves both the base and base + path to canonical form, which removes ".." segments and
     * follows symbolic links, then requires the target to equal the base or start with the base
     * plus a separator. For example, base "/data/web/" with "../x.mp4" gives "/data/x.mp4", which
     * fails. The added separator also stops "/data/webx" from matching "/data/web". Any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(baseDir + path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean jsbridge(String params, CallBackFunction jsbridge) throws Exception {

        JSONObject jsonObject = new JSONObject(params);
        JSONArray jsonArray = jsonObject.getJSONArray("getInterfaceInfo");
        String url = jsonArray.getString(0);
        WinStatHelper.getInstance().addClickEvent(mActivity, "FC_PLAY_VIDEO", "", "", url);
        Intent showVideo = new Intent(Intent.ACTION_VIEW);
        Uri resourceJobj = Uri.parse(url);
        showVideo.setDataAndType(resourceJobj, "video/mp4");
        mActivity.startActivity(showVideo);
        return true;
    }

}
