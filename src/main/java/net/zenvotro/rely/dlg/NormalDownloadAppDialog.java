/*
 * Shows a modal dialog with a dependency app's tip text and a progress bar, and lets the user
 * fetch that app. Tapping the bar starts a download through WinApkDownloadManager when the item's
 * URL ends in ".apk"; for any other URL it opens the address with an ACTION_VIEW intent instead.
 * mStart is set by the first tap and cleared by onError, and it gates both repeated taps and the
 * dialog button. Each download callback that touches the bar or the dialog posts its work with
 * runOnUiThread.
 */
package net.zenvotro.rely.dlg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.zenvotro.rely.R;
import net.zenvotro.rely.WinApkDownloadManager;
import net.zenvotro.rely.model.RelyAppItem;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.windownload2018.WinDownloadListener;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.windialog.WinDialogHelper;
import net.zenvotro.wingui.windialog.WinDialogParam;
import net.zenvotro.wingui.windialog.WinMessageDialog;

public class NormalDownloadAppDialog {

    private Activity mActivity;
    private WinMessageDialog mMessageDialog;
    private FpBar mFpBar;
    private RelyAppItem mApkInfo;
    /**
     * True from the tap that begins a download until onError resets it, so a second tap cannot
     * start another download while one is running.
     */
    private boolean mStart = false;

    /**
     * Passed to begin() for every download started here; onNext and onPause do nothing.
     */
    private WinDownloadListener mDownloadListener = new WinDownloadListener<String>() {
        @Override
        public void onStart() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFpBar.setStop(false);
                    mFpBar.setStarted(true);
                }
            });
        }

        @Override
        public void onNext(String s) {

        }

        @Override
        public void onComplete() {
            // After a successful download the bar is finished, the host window's alpha and dim
            // flag are reset, and the dialog is closed.
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mFpBar.finishLoad();
                    dismiss();
                    mMessageDialog.dismiss();
                }
            });

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onError(Throwable throwable) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Returns the bar to its stopped state so another tap can start the download.
                    mStart = false;
                    mFpBar.setStarted(false);
                    mFpBar.setProgressText(WinBase.getApplication().getString(R.string.load_now));
                    mFpBar.setStop(true);
                }
            });
        }

        @Override
        public void updateProgress(final long readLength, final long countLength) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Percent is the whole-number share of bytes read, e.g. 2,500 of 10,000 gives
                    // 25. The product is computed in long before the cast. A total of zero or less
                    // leaves it at 0, which also keeps the division from running on zero.
                    int percent = 0;
                    if (countLength > 0) {
                        percent = (int) (readLength * 100 / countLength);
                    }
                    mFpBar.setProgress(percent);
                }
            });

        }
    };

    public NormalDownloadAppDialog(final Activity acvt, final RelyAppItem apkInfo) {
        this.mActivity = acvt;
        this.mApkInfo = apkInfo;

        WinLog.t();

        // The view is inflated without a parent, so its layout params are set explicitly below.
        View dlgView = LayoutInflater.from(acvt).inflate(R.layout.rely_dlg_normal_download_main_layout, null);
        LinearLayout.LayoutParams layoutParams2 =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        dlgView.setLayoutParams(layoutParams2);

        mFpBar = (FpBar) dlgView.findViewById(R.id.flikerbar);
        TextView tv = (TextView) dlgView.findViewById(R.id.dlg_cmmn_alert_msg);
        tv.setText(apkInfo.getTip());
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Back presses and outside taps do not cancel the dialog, and its size is given as width
        // and height ratios of 0.75 and 0.5.
        WinDialogParam wdp = new WinDialogParam(11)
                .setCancelableOnBack(false)
                .setCancelableonoutside(false)
                .setmMainView(dlgView)
                .setDisablemsgviewgravity(true)
                .setLayoutResid(R.layout.rely_dlg_normal_download_constrantlayout)
                .setWidthratio(0.75F)
                .setOnDismiss(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                })
                .setOnOK(new Runnable() {
                    @Override
                    public void run() {
                        // The single button acts only for ".apk" URLs and only after a download
                        // has started. It then moves that download to the background. Before the
                        // first tap, a press does nothing here.
                        String url = apkInfo.getUrl();
                        if (       !TextUtils.isEmpty(url)
                                && url.toLowerCase().endsWith(".apk")) {
                            if (mStart) {
                                WinApkDownloadManager.getInstance().backgroundDownload();
                            }
                        }
                    }
                })
                .setHeighratio(0.5F);


        WinDialogHelper.dismissDialog(mActivity, mMessageDialog);
        mMessageDialog = (WinMessageDialog) WinDialogHelper.create(mActivity, wdp);
        mMessageDialog.show();

        // Idle state: the bar shows the "load now" text and stays stopped until the user taps it.
        mFpBar.setProgressText(WinBase.getApplication().getString(R.string.load_now));
        mFpBar.setStop(true);
        mFpBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null URL ignores the tap. toLowerCase makes the ".apk" test
                // case-insensitive, so "app.APK" counts.
                String url = apkInfo.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                if (url.toLowerCase().endsWith(".apk")) {
                    if (!mStart) {
                        mStart = true;
                        // Relabels the button before the download begins; since mStart is now
                        // true, pressing it sends the download to the background.
                        mMessageDialog.setOneBtnText(
                                WinBase.getApplication().getString(R.string.rely_download_background));
                        mFpBar.setStarted(true);
                        mFpBar.toggle();
                        mFpBar.setStop(false);
                        // Progress, completion and errors for this download come back through
                        // mDownloadListener.
                        WinApkDownloadManager
                                .getInstance().begin(
                                NormalDownloadAppDialog.this.mApkInfo, mDownloadListener);
                    }
                } else {
                    // not a direct apk link: open it in a browser instead
                    toDownloadApkAddress(acvt, apkInfo);
                }
            }
        });
    }


    /**
     * Closes the dialog before starting the intent. startActivity throws ActivityNotFoundException
     * if no installed activity handles the URL.
     */
    private void toDownloadApkAddress(final Activity acvt, RelyAppItem apkInfo) {

        if (mMessageDialog != null) {
            mMessageDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(apkInfo.getUrl());
        intent.setData(content_url);
        acvt.startActivity(intent);
    }

    /**
     * Restores the host activity's window to full opacity and sets FLAG_DIM_BEHIND. It runs when
     * the dialog is dismissed and after a completed download.
     */
    private void dismiss() {
        WindowManager.LayoutParams aclp = mActivity.getWindow().getAttributes();
        aclp.alpha = 1.0f;
        mActivity.getWindow().setAttributes(aclp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
