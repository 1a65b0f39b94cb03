package net.zenvotro.component.naviengine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import net.zenvotro.component.resmgr.object.ResourceObjAction;
import net.zenvotro.component.resmgr.object.ResourceObject;

/**
 * An add-on app that is not installed: its download URL is opened so that it can be fetched.
 */
public class NaviAddon {
    private final Activity mActivity;
    private final ResourceObject mResObj;

    public NaviAddon(Activity activity, ResourceObject res) {
        mActivity = activity;
        mResObj = res;
    }

    public void doDownloadAddon() {
        ResourceObjAction action = mResObj.getAction();
        String url = action == null ? null : action.getDownloadUrl();
        if (!TextUtils.isEmpty(url)) {
            NaviEngineBase.doJumpForwardWithoutChangeIntent(mActivity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
