/*
 * Activity base that keeps one dialog in mDialog and decides whether a new one may replace it from
 * the priority in its WinDialogParam. While a dialog with priority below 1 is showing, later
 * create and show calls return it unchanged. Once it is no longer showing, the priority resets to
 * 1 and replacement works again. The current dialog is dismissed on destroy.
 */
package net.zenvotro.wingui.winactivity;

import android.app.Dialog;

import net.zenvotro.wingui.windialog.WinDialogHelper;
import net.zenvotro.wingui.windialog.WinDialogParam;

public class WinDialogBaseActivity extends WinProgressDialogBaseActivity implements IActivityDialog {

    protected Dialog mDialog;

    private int mPriority = 1;

    @Override
    protected void onDestroy() {

        WinDialogHelper.dismissDialog(this, mDialog);

        super.onDestroy();
    }

    @Override
    public void hideDialog() {

        WinDialogHelper.dismissDialog(this, mDialog);
    }

    @Override
    public Dialog createDialog(WinDialogParam wpm) {

        // Example: a priority-0 dialog is showing, so createDialog returns it untouched; after it
        // is dismissed, isShowing is false, the priority becomes 1, and the new dialog replaces
        // it.
        if (mDialog != null && !mDialog.isShowing()) {
            mPriority = 1;
        }

        if (mPriority < 1) {
            return mDialog;
        }

        WinDialogHelper.dismissDialog(this, mDialog);
        mDialog = WinDialogHelper.create(this, wpm);

        mPriority = wpm.getPriority();
        return mDialog;
    }

    @Override
    public Dialog showDialog(Dialog dialog) {
        if (mDialog != null && !mDialog.isShowing()) {
            mPriority = 1;
        }

        if (mPriority < 1) {
            return mDialog;
        }

        WinDialogHelper.dismissDialog(this, mDialog);
        // mPriority is left unchanged here, so a dialog passed in ready-made keeps the last
        // priority rather than one of its own.
        mDialog = dialog;
        mDialog.show();

        return mDialog;
    }
}
