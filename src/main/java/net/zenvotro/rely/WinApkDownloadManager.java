/*
 * Downloads one dependency APK at a time for the whole process and then opens the saved file with
 * the system installer. begin stores the item and an optional screen listener, then starts the
 * download 100 ms later on a new thread. The download reports to an inner listener, which passes
 * each event on to the screen listener when one is set and keeps the progress, the error count and
 * a downloading flag. backgroundDownload and pause clear the screen listener so later events reach
 * no screen. When the download completes, a one-second timer on the main thread opens the
 * installer and, for type 1 items whose installer was started, calls
 * WinStatBaseActivity.exitAPP().
 */
package net.zenvotro.rely;

import android.content.Intent;
import android.content.pm.PackageManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import net.zenvotro.rely.model.RelyAppItem;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.file.FileHelper;
import net.zenvotro.winbase.libadapter.windownload2018.IDownloadValid;
import net.zenvotro.winbase.libadapter.windownload2018.IWinDownload;
import net.zenvotro.winbase.libadapter.windownload2018.WinDownloadHelper;
import net.zenvotro.winbase.libadapter.windownload2018.WinDownloadListener;
import net.zenvotro.winbase.libadapter.windownload2018.WinDownloadStrategy;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

public class WinApkDownloadManager {
	
	/**
	 * Created eagerly and shared by every caller, so a second begin replaces the first call's item
	 * and screen listener.
	 */
	private static WinApkDownloadManager INSTANCE = new WinApkDownloadManager();
	private WinDownloadListener mDialogListener;
    /**
     * Incremented on each onError and returned by getRetryCounts; nothing in this class resets it.
     */
    private int mNums = 0;
    private IWinDownload mDownload = WinDownloadHelper.getNewInstance();
    private boolean mDownloading = false;
    private RelyAppItem mApkInfo;
    /**
     * mRead and mCount hold the last reported byte counts, so onError can log how far the download
     * got when it failed.
     */
    private long mRead;
    private long mCount;

    public static WinApkDownloadManager getInstance() {
    	return INSTANCE;
    }

    /**
     * 置空dialog listener,避免apk在后台下载,也同时回调前台界面
     * 比如前台界面已经消失,变成background mode
     */
    public void backgroundDownload(){
    	mDialogListener = null;
    }

    public int getRetryCounts(){
    	return mNums;
    }

    /**
     * Given to the download library in begin; every screen-facing event passes through here before
     * reaching mDialogListener.
     */
    private WinDownloadListener<String> mDownloadListener = new WinDownloadListener<String>() {

        @Override
        public void onNext(final String s) {
        	if (mDialogListener != null) {
                mDialogListener.onNext(s);
            }
        }

        @Override
        public void onStart() {
        	if (mDialogListener != null) {
            	mDialogListener.onStart();
            }
        	// Set after the event is passed on; cleared by onError, onPause, and the finally block
        	// of the completion step.
        	mDownloading = true;
        }

        @Override
        public void onComplete() {
            // The install step runs one second after completion, on the main thread, and
            // mDownloading stays true until it ends.
            Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            Intent detailIntent = null;
                            boolean apkvalid = false;
                            try {
                                WinLog.t();
                                // The name is built from the URL the same way begin builds it, so
                                // the path below points at the file the download saved under
                                // UtilsDir.getAppPath().
                                final String apkName = FileHelper.getNameFromUri(mApkInfo.getUrl());

                                WinLog.t();
                                // A null or empty package name counts as not installed, so the
                                // installer is still tried.
                                if (!isAppInstalled(mApkInfo.getRelyPackage())) {
                                    File apkFile = new File(UtilsDir.getAppPath() + apkName);

                                    WinLog.t();
                                    if (apkFile.exists()) {
                                        detailIntent = FileHelper.getOpenIntent(WinBase.getApplicationContext(), apkFile.getPath());
                                    }

                                    WinLog.t();
                                    if (detailIntent != null) {
                                        WinBase.getApplicationContext().startActivity(detailIntent);
                                        apkvalid = true;
                                    }
                                }
                            } finally {
                                // Because this is in finally, the screen listener is told of
                                // completion and mDownloading is cleared even if the lookup or
                                // startActivity throws.
                                WinLog.t();
                                if (mDialogListener != null) {
                                    mDialogListener.onComplete();
                                }
                                mDownloading = false;
                                // Type 1 is the item type WinRelyImpl shows in the forced dialog;
                                // the app exits only if an installer intent was actually started.
                                if (1 == mApkInfo.getType() && apkvalid) {
                                    WinStatBaseActivity.exitAPP();
                                }
                            }
                        }

                    });

        }

        @Override
        public void updateProgress(long readLength, long countLength) {
        	if (mDialogListener != null) {
                mDialogListener.updateProgress(readLength, countLength);
            }
            mRead = readLength;
            mCount = countLength;

    		// A total of 0 is skipped to avoid dividing by zero; for example, 512 of 2048 bytes
    		// logs 25.
    		if (mCount != 0) {
    			WinLog.t(mNums + "   " + (int) (mRead * 100 / mCount) + "   " + mRead + "/" + mCount);
    		}
        }

        @Override
        public void onError(Throwable e) {
        	mNums += 1;
        	if (mCount != 0) {
        		WinLog.t(mNums + "   " + (int) (mRead * 100 / mCount) + "   " + mRead + "/" + mCount);
        	}

            if (mDialogListener != null) {
                mDialogListener.onError(e);
            }
            mDownloading = false;
        }

		@Override
		public void onPause() {
			mDownloading = false;
		}
		
    };

    /**
     * The listener is stored before the work is scheduled, so it gets every event, including
     * onStart.
     */
    public void begin(final RelyAppItem apkInFo, WinDownloadListener listener) {
        this.mDialogListener = listener;
        this.mApkInfo = apkInFo;

        // The empty Observable completes after a 100 ms delay, and doOnComplete then runs the
        // start call on a new thread, off the caller's thread.
        Observable.empty()
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.newThread())
                .doOnComplete(new Action() {
            @Override
            public void run() {
                final String apkName = FileHelper.getNameFromUri(mApkInfo.getUrl());

                // The validator accepts every file, so any completed download goes on to the
                // install step.
                mDownload.start(mApkInfo.getUrl(), apkName, UtilsDir.getAppPath(), new WinDownloadStrategy().setError(2).setRetrys(200), mDownloadListener, new IDownloadValid() {
                    @Override
                    public boolean fileValid(File file) {
                        return true;
                    }
                });
            }
        }).subscribe();
	}

    /**
     * 判断相应的App是否安装
     */
    private boolean isAppInstalled(String packageName){
        // Returns true only when PackageManager finds the package; the GET_UNINSTALLED_PACKAGES
        // flag also matches packages that were removed but still have their data kept.
        boolean bInstalled = false;

        if(packageName == null || "".equals(packageName)){
            return bInstalled;
        }


        try {
            PackageManager pm = WinBase.getApplication().getPackageManager();
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            bInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            WinLog.e(e);
        }

        return bInstalled;
    }

	/**
	 * Does nothing before the first begin; otherwise it pauses the current URL and detaches the
	 * screen listener.
	 */
	public void pause() {
		if(mApkInfo!=null){
			mDownload.pause(mApkInfo.getUrl());
			mDialogListener = null;
		}
	}


	public boolean isDownloading() {
		return mDownloading;
	}
}
