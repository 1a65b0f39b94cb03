package net.zenvotro.component.naviengine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import net.zenvotro.component.R;
import net.zenvotro.component.resmgr.object.ResourceLoader;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Opens the screen of a treecode: the node is taken from the stored tree or loaded from the server
 * through ResourceLoader, then NaviEngine runs its action with the stored parent node (if any), the
 * extra params and the extra bundle. A node that cannot be had shows res_download_err_message.
 * The screen opens even when the activity is finishing by then (a page that closes itself after
 * starting the jump).
 */
public class NaviTreecodeJump {
    private final Activity mActivity;
    private String mExtraParams;
    private Bundle mExtraBundle;
    private boolean mCanLoadRoot;
    private ResourceLoader mLoader;

    public NaviTreecodeJump(Activity activity) {
        mActivity = activity;
    }

    public static void doJump(Activity activity, Bundle bundle, String treecode) {
        new NaviTreecodeJump(activity).setExtraBundle(bundle).doJump(treecode);
    }

    public static void jumpByTreecode(Activity activity, String treecode) {
        new NaviTreecodeJump(activity).doJump(treecode);
    }

    public NaviTreecodeJump setExtraParams(String extraParams) {
        mExtraParams = extraParams;
        return this;
    }

    public NaviTreecodeJump setExtraBundle(Bundle extraBundle) {
        mExtraBundle = extraBundle;
        return this;
    }

    /** Whether the root node may be loaded (only the main screen's jumps may). */
    public NaviTreecodeJump setCanLoadRoot(boolean canLoadRoot) {
        mCanLoadRoot = canLoadRoot;
        return this;
    }

    public void doJump(String treecode) {
        doJump(treecode, -1);
    }

    /** With a request code other than -1 the screen is started for a result. */
    public void doJump(String treecode, final int requestCode) {
        if (TextUtils.isEmpty(treecode)) {
            WinLog.e("empty treecode");
            return;
        }
        mLoader = new ResourceLoader(mActivity.getApplicationContext(), treecode, null);
        mLoader.setCanLoadRoot(mCanLoadRoot);
        mLoader.setCallback(new ResourceLoader.IResourceDownloaderCallback() {
            @Override
            public void onResourceDownloadFinish(int errcode, ResourceObject result) {
                mLoader.removeCallback();
                if (errcode != 0 || result == null) {
                    WinToast.show(mActivity, R.string.res_download_err_message);
                    return;
                }
                ResourceObject parent = null;
                if (!TextUtils.isEmpty(result.getParentTreeCode())) {
                    try {
                        parent = ResourceObject.get(result.getParentTreeCode());
                    } catch (Exception e) {
                        WinLog.t("parent not stored: " + result.getParentTreeCode());
                    }
                }
                if (requestCode == -1) {
                    NaviEngine.doAction(parent, result, mActivity, mExtraParams, mExtraBundle);
                } else {
                    NaviEngine.doAction(parent, result, mActivity, mExtraParams, mExtraBundle, requestCode);
                }
            }
        });
        mLoader.loadResourceObject();
    }
}
