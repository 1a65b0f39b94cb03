/*
 * Shows a dialog that cannot be dismissed, containing the item's tip text and an FpBar that acts
 * as the download button. The dialog appears from the constructor, so creating the object is
 * enough to show it. Tapping the bar either starts the in-app download through
 * WinApkDownloadManager, when the URL ends in .apk, or hands the URL to another app with a view
 * intent. mDownloadListener copies download events onto the bar on the UI thread.
 */
package net.zenvotro.rely.dlg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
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

public class ForceDownloadAppDialog {

	private Activity mActivity;
	private FpBar mFpBar;
	private boolean mStart = false;
	private RelyAppItem mApkInfo;
	public ForceDownloadAppDialog(final Activity acvt, final RelyAppItem apkInfo){
		mActivity = acvt;
		ForceDownloadAppDialog.this.mApkInfo = apkInfo;
		WinLog.t();
		View dlgView = LayoutInflater.from(acvt).inflate(R.layout.rely_dlg_force_download_main_layout, null);
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
    			LinearLayout.LayoutParams.MATCH_PARENT);
		dlgView.setLayoutParams(lp);
    	mFpBar = (FpBar)dlgView.findViewById(R.id.flikerbar);
        TextView tv = (TextView)dlgView.findViewById(R.id.dlg_cmmn_alert_msg);
        tv.setText(apkInfo.getTip());
		tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Back and outside taps are disabled, so the dialog cannot be closed; it takes 75% of the
        // width and 50% of the height.
        WinDialogParam wdp = new WinDialogParam(1)
		.setCancelableOnBack(false)
		.setCancelableonoutside(false)
		.setmMainView(dlgView)
		.setLayoutResid(R.layout.rely_dlg_force_download_constrantlayout)
		.setWidthratio(0.75f)
		.setHeighratio(0.5f);
    	WinDialogHelper.create(mActivity, wdp).show();
        
        // The bar starts stopped and not started, so it draws fully filled in the stop color with
        // the load_now text.
        mFpBar.setProgressText(WinBase.getApplication().getString(R.string.load_now));
        mFpBar.setStop(true);
        mFpBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	String url = apkInfo.getUrl();
            	if(!TextUtils.isEmpty(url)){
            		// The check ignores case, so a URL ending in ".APK" also downloads in-app.
            		if(url.toLowerCase().endsWith(".apk")){
            			// mStart stops a second tap from starting another download; onError sets
            			// it back to false so the user can retry.
            			if(!mStart){
                    		mStart = true;
                    		mFpBar.setStarted(true);
                    		// toggle turns the stop set above from true to false, and
                    		// setStop(false) then forces loading mode either way.
                    		mFpBar.toggle();
                    		mFpBar.setStop(false);
                    		//开始下载
                    		WinApkDownloadManager.getInstance().begin(mApkInfo, mDownloadListener);
                    	}
            		}else{
            			toDownloadApkAddress(acvt, apkInfo);
            		}
            	}
            }
        });

	}

	/**
	 * Download events arrive on worker threads, so every bar update is posted to the activity's UI
	 * thread.
	 */
	private WinDownloadListener mDownloadListener = new WinDownloadListener<String>() {
        @Override
        public void onNext(String s) {

        }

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
        public void onComplete() {
        	mActivity.runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				mFpBar.finishLoad();
    			}
        	});
        }

        @Override
        public void updateProgress(final long readLength, final long countLength) {
        	mActivity.runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				int progress = 0;
    		        if (countLength > 0) {
    		            // For example, 300 of 1200 bytes gives 25; a total of 0 leaves the
    		            // progress at 0.
    		            progress = (int) (readLength * 100 / countLength);
    		        }

    		        mFpBar.setProgress(progress);
    			}
        	});
        	
        }

        @Override
        public void onError(Throwable e) {
        	mActivity.runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				// Puts the bar back in its first state, stopped, not started and showing
    				// load_now, so the user can tap again.
    				mStart = false;
    				mFpBar.setStarted(false);
    				mFpBar.setStop(true);
    				mFpBar.setProgressText(WinBase.getApplication().getString(R.string.load_now));
    			}
        	});
        }

		@Override
		public void onPause() {
			
		}
    };
    
    /**
     * Used for URLs that do not end in .apk; the system picks an app to open the address.
     */
    private void toDownloadApkAddress(Activity acvt, RelyAppItem apkInfo) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(apkInfo.getUrl()));
        acvt.startActivity(intent);
      }
}
