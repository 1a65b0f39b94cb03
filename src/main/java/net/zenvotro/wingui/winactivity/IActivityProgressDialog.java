package net.zenvotro.wingui.winactivity;

/**
 * The progress dialog of a screen.
 */
public interface IActivityProgressDialog {
    void setShowProgressBar(boolean showProgressBar);

    void showProgressDialog();

    void showProgressDialog(int msgId);

    void showProgressDialog(int msgId, int delayMillis);

    void showProgressDialog(WinProgressDialogBaseActivity.ProgressDialogParam param);

    void showProgressDialogProgress(int progress);

    void hideProgressDialog();
}
