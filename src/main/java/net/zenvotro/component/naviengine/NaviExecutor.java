package net.zenvotro.component.naviengine;

import android.app.Activity;

import net.zenvotro.component.libadapter.winlocalfc.WinLocalFCHelper;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Runs a node's execute action: the local FC executor named by its FC code, else the callback.
 */
public class NaviExecutor {
    private final Activity mActivity;
    private final ResourceObject mResObj;
    private final NaviExecuteCallback mCallback;

    public NaviExecutor(Activity activity, ResourceObject res, NaviExecuteCallback callback) {
        mActivity = activity;
        mResObj = res;
        mCallback = callback;
    }

    /** True when an executor or the callback handled the action. */
    public boolean execute() {
        WinLocalFCHelper.ILocalFCExecutor executor = WinLocalFCHelper.getExecutor(mResObj.getFCCode());
        if (executor != null && executor.execute(mActivity, mResObj)) {
            return true;
        }
        if (mCallback != null) {
            return mCallback.execute(mActivity, mResObj);
        }
        WinLog.e("no executor for " + mResObj.getFCCode());
        return false;
    }
}
