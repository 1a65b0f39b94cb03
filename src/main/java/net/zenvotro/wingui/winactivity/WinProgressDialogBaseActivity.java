/*
 * Shows, updates and hides a single WinCrmProgressDialog for this activity, posting every dialog
 * change to the handler returned by UtilsThread.getUIHandler(). Each show overload checks
 * mShowProgressBar, requests a hide, then posts showProgressImpl with a ProgressDialogParam built
 * from its arguments. showProgressImpl climbs to the outermost parent activity and creates the
 * dialog there on first use. A hide requested while paused is stored in mRunnableOnResume and
 * replayed in onResume; onResume and onPause keep mIsForeground, which decides whether a hide is
 * posted or stored.
 */
package net.zenvotro.wingui.winactivity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.utils.UtilsThread;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.R;
import net.zenvotro.wingui.winprogress.WinCrmProgressDialog;

/**
 * Manage the progress dialog.<br>
 * A hide requested while the screen is in background is applied when it resumes,
 * so the progress dialog keeps the same status when leaving and coming back to the screen.
 */
public class WinProgressDialogBaseActivity extends WinFragmentActivityManager implements IActivityProgressDialog {
    /**
     * Message shown when a ProgressDialogParam is built without setMessageId or a non-empty
     * setMessage.
     */
    private static final int DEFAULTMESSAGEID = R.string.start_activity_waiting;
    /**
     * Gate checked by every show and hide; while false, shows return early and hides do nothing.
     */
    private boolean mShowProgressBar = true;
    /**
     * Created on the first show and then reused, so it stays bound to the activity it was first
     * built with.
     */
    private WinCrmProgressDialog mProgressDialog;
    private FragmentActivity mFragmentActivity;
    private boolean mIsForeground;
    /**
     * Hides requested while the screen is not in the foreground; each is run once on the next
     * onResume and then dropped.
     */
    private List<Runnable> mRunnableOnResume = new ArrayList<Runnable>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showProgressImpl dereferences this field, so no show can run before onCreate.
        mFragmentActivity = this;
    }

    @Override
    protected void onDestroy() {
        // By now onPause has cleared mIsForeground, so this hide only lands in mRunnableOnResume
        // and never runs; the direct cancel below is what closes a visible dialog.
        hideProgressDialog();

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }

        super.onDestroy();
    }

    /**
     * When set to false, the progress dialog is not shown and a showing one is cancelled.
     *
     * @param showProgressBar whether the progress dialog may be shown
     */
    @Override
    public void setShowProgressBar(boolean showProgressBar) {
        this.mShowProgressBar = showProgressBar;

        // Only turning the flag off acts now; turning it on shows nothing until the next show
        // call.
        if (!mShowProgressBar) {
            UtilsThread.getUIHandler().post(new Runnable() {
                public void run() {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.cancel();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showProgressDialog() {
        WinLog.t();

        if (!mShowProgressBar) {
            WinLog.t();
            return;
        }

        hideProgressDialog();
        showProgressDialogImpl(new ProgressDialogParam());
    }

    public void showProgressDialog(String xMsg) {
        WinLog.t();

        if (!mShowProgressBar) {
            WinLog.t();
            return;
        }

        hideProgressDialog();
        showProgressDialogImpl(new ProgressDialogParam().setMessage(xMsg));
    }

    /**
     * @param xMsgId the message id that you want to show, [R.string. ]
     */
    @Override
    public void showProgressDialog(int xMsgId) {
        WinLog.t();

        if (!mShowProgressBar) {
            WinLog.t();
            return;
        }

        hideProgressDialog();
        showProgressDialogImpl(new ProgressDialogParam().setMessageId(xMsgId));
    }

    @Override
    public void showProgressDialog(ProgressDialogParam xPdp) {
        WinLog.t();

        if (!mShowProgressBar) {
            WinLog.t();
            return;
        }

        hideProgressDialog();
        showProgressDialogImpl(xPdp);
    }

    @Override
    public void showProgressDialog(final int xMsgId, int xDelayMillis) {
        WinLog.t();

        if (!mShowProgressBar) {
            WinLog.t();
            return;
        }

        hideProgressDialog();
        final ProgressDialogParam sPdp = new ProgressDialogParam().setMessageId(xMsgId);

        // A positive delay waits that many milliseconds, e.g. 500 opens the dialog about half a
        // second later. The runnable already runs on the UI handler, so it calls showProgressImpl
        // directly; zero or a negative delay posts at once.
        if (xDelayMillis > 0) {
            UtilsThread.getUIHandler().postDelayed(new Runnable() {
                public void run() {
                    showProgressImpl(sPdp);
                }
            }, xDelayMillis);
        }
        else {
            showProgressDialogImpl(sPdp);
        }
    }

    @Override
    public void showProgressDialogProgress(int xProgress) {
        WinLog.t();

        if (!mShowProgressBar) {
            WinLog.t();
        }
        else {
            // 100 is treated as finished and hides the dialog. Any other value, e.g. 40, updates a
            // showing dialog to 40 or opens one with progress 40 and the default message.
            if (100 == xProgress) {
                hideProgressDialog();
            }
            else {
                final int sProgress = xProgress;
                UtilsThread.getUIHandler().post(new Runnable() {
                    public void run() {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.setProgress(sProgress);
                        }
                        else {
                            showProgressImpl(new ProgressDialogParam().setProgress(sProgress));
                        }
                    }
                });
            }
        }
    }

    private void showProgressDialogImpl(final ProgressDialogParam pdp) {
        UtilsThread.getUIHandler().post(new Runnable() {
            public void run() {
                showProgressImpl(pdp);
            }
        });
    }

    private void showProgressImpl(final ProgressDialogParam pdp) {
        Activity sAct = mFragmentActivity;

        // Walks up the parent chain so an embedded child activity shows the dialog on its
        // top-level parent, stopping early at a finishing activity.
        while (sAct.getParent() != null && !sAct.isFinishing()) {
            sAct = sAct.getParent();
        }

        // A finishing activity gets no dialog, so the request is dropped silently.
        if (!sAct.isFinishing()) {
            if (null == mProgressDialog) {
                mProgressDialog = new WinCrmProgressDialog(sAct);
            }

            mProgressDialog.setTitle(pdp.mTitleTxt);
            mProgressDialog.setCancelable(pdp.mCancelAble);

            // 0 means "not set", so a call without progress leaves the dialog's previous value in
            // place.
            if (pdp.mProgress != 0) {
                mProgressDialog.setProgress(pdp.mProgress);
            }

            mProgressDialog.setCanceledOnTouchOutside(pdp.mCancelAbleOnTouchOutside);
            
            // 0 keeps the dialog's default window type.
            if (pdp.mType != 0) {
                mProgressDialog.getWindow().setType(pdp.mType);
            }

            try {
                // A non-empty text message wins over the id; a failure in either call is logged
                // and the dialog is still shown.
                if (!TextUtils.isEmpty(pdp.mMessage)) {
                    mProgressDialog.setMessage(pdp.mMessage);
                }
                else {
                    mProgressDialog.setMessage(pdp.mMessageId);
                }
            }
            catch (Exception e1) {
                WinLog.e(e1);
            }

            // Only an already-showing dialog is left open, so repeated shows update its title and
            // message in place.
            if (!mProgressDialog.isShowing()) {
                try {
                    mProgressDialog.show();
                }
                catch (Exception e) {
                    WinLog.e(e);
                }
            }
        }
    }

    /**
     * In background the hide is deferred until the screen resumes.
     */
    @Override
    public void hideProgressDialog() {
        WinLog.t();

        // While showing is disabled this does nothing, since setShowProgressBar(false) has already
        // cancelled the dialog.
        if (mShowProgressBar) {
            if (mIsForeground) {
                UtilsThread.getUIHandler().post(new Runnable() {
                    public void run() {
                        if (mProgressDialog != null) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.cancel();
                            }
                        }
                    }
                });
            } else {
                // Each hide while paused appends another runnable; duplicates are harmless because
                // each checks isShowing before cancelling.
                mRunnableOnResume.add(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressDialog != null) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.cancel();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Set before replaying, so any hide triggered during the replay is posted instead of being
        // added to the list being iterated.
        mIsForeground = true;

        if (mRunnableOnResume.size() > 0) {
            for (Runnable runnable : mRunnableOnResume) {
                runnable.run();
            }
        }

        // Cleared after the loop, so each stored hide runs exactly once.
        mRunnableOnResume.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mIsForeground = false;
    }

    @Keep
    public static class ProgressDialogParam {
        private String mTitleTxt = null;
        private boolean mCancelAble = false;
        private boolean mCancelAbleOnTouchOutside = true;
        private int mType = 0;
        private String mMessage = null;
        private int mMessageId = DEFAULTMESSAGEID;
        private int mProgress = 0;

        public ProgressDialogParam setMessageId(int xMsgId) {
            this.mMessageId = xMsgId;
            return this;
        }

        public ProgressDialogParam setProgress(int xProgress) {
            this.mProgress = xProgress;
            return this;
        }

        public ProgressDialogParam setMessage(String xMsg) {
            this.mMessage = xMsg;
            return this;
        }

        public ProgressDialogParam setTitleTxt(String xTitleTxt) {
            this.mTitleTxt = xTitleTxt;
            return this;
        }

        public ProgressDialogParam setCancelAble(boolean xCancelAble) {
            this.mCancelAble = xCancelAble;
            return this;
        }

        public ProgressDialogParam setCancelAbleOnTouchOutside(
                final boolean xCancelAbleOnTouchOutside) {
            this.mCancelAbleOnTouchOutside = xCancelAbleOnTouchOutside;
            return this;
        }

        public ProgressDialogParam setType(final int xType) {
            this.mType = xType;
            return this;
        }

    }
}
