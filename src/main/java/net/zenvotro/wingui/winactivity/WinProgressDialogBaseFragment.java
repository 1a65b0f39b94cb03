/*
 * Forwards each progress-dialog call to the host activity captured in onCreate, so a fragment and
 * its activity share one dialog and one show/hide state. Only hideProgressDialog and the
 * no-argument show check mActivity for null; the other calls dereference it directly and need
 * onCreate to have run.
 */
package net.zenvotro.wingui.winactivity;

import android.os.Bundle;

import net.zenvotro.winbase.winlog.WinLog;

public class WinProgressDialogBaseFragment extends WinStatBaseFragment implements IActivityProgressDialog {

    protected WinStatBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        WinLog.t();

        // The cast throws ClassCastException when the host is not a WinStatBaseActivity.
        mActivity = (WinStatBaseActivity) getActivity();
    }

    @Override
    public void setShowProgressBar(boolean showProgressBar) {
        mActivity.setShowProgressBar(showProgressBar);
    }

    @Override
    public void hideProgressDialog() {
        if (mActivity != null) {
            mActivity.hideProgressDialog();
        }
    }

    @Override
    public void showProgressDialog() {
        if (mActivity != null) {
            mActivity.showProgressDialog();
        }
    }

    public void showProgressDialog(String msg) {
        mActivity.showProgressDialog(msg);
    }

    @Override
    public void showProgressDialog(int msgId) {
        mActivity.showProgressDialog(msgId);
    }

    @Override
    public void showProgressDialog(int msgId, int delay) {
        mActivity.showProgressDialog(msgId, delay);
    }

    @Override
    public void showProgressDialog(WinProgressDialogBaseActivity.ProgressDialogParam progressDialogParam) {
        mActivity.showProgressDialog(progressDialogParam);
    }

    @Override
    public void showProgressDialogProgress(int progress) {
        mActivity.showProgressDialogProgress(progress);
    }
}
