/*
 * Performs app start-up in two steps. init resolves the channel source, sets resource strings and
 * starts the bundled libraries. startAppNeedPermission creates app directories, starts downloads
 * and picks logging and crash-capture settings. On the first launch of a new version name, it also
 * clears cached images, local database tables and advert files. The Application is taken from
 * WinBase when the object is constructed, so WinBase.setApplication must run before any instance
 * is created.
 */
package net.zenvotro.wincrm;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

import net.zenvotro.component.libadapter.baidulocation.BaiduMapHelper;
import net.zenvotro.component.libadapter.winandfixhelper.IWinAndFix;
import net.zenvotro.component.libadapter.winandfixhelper.WinAndFixHelper;
import net.zenvotro.component.libadapter.wincrashcapture.CrashCaptureHelper;
import net.zenvotro.component.libadapter.winframe.WinFrameHelper;
import net.zenvotro.component.libadapter.winim.IWinChatIF;
import net.zenvotro.component.libadapter.winim.WinChatParserHelper;
import net.zenvotro.component.libadapter.winretail.WinRetailHelper;
import net.zenvotro.component.libadapter.winwalle.WinWalleHelper;
import net.zenvotro.component.resmgr.db.TreeCodeRecord;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.db.BaseDBOperator;
import net.zenvotro.winbase.libadapter.testin.WinTestinHelper;
import net.zenvotro.winbase.libadapter.winconfig.WinLibInitHelper;
import net.zenvotro.winbase.libadapter.windownload.WinDownLoadManager;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.libadapter.winimageloader.WinImageLoaderHelper;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.parser.db.NaviDBOperator;
import net.zenvotro.winbase.shared.WinBaseShared;
import net.zenvotro.winbase.utils.UtilsConfigProperties;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.LogFileHelper;
import net.zenvotro.winbase.winlog.WinLog;

public class WinCrmInit {

    private static final String TAG = WinCrmInit.class.getSimpleName();

    private Application mApplication = WinBase.getApplication();
    /**
     * Set to true only by startAppNeedPermission, when it finds a version name different from the
     * stored one. Each instance starts false.
     */
    private boolean mIsAppFirstLaunchedOnNewVersion;

    public void startAppNeedPermission() {
        //create folder of the app.
        try {
            // A failure here is logged and a toast asks for a reboot, but start-up continues.
            UtilsDir.createDirs();
        } catch (Exception e) {
            WinLog.e(e);
            WinToast.show(mApplication, "create dir failed, please reboot your phone.");
        }
        WinRetailHelper.initNewlens(mApplication);

        WinDownLoadManager.getInstance().startDownloadQueue(mApplication);
        
        // capture crash information into the log dir.
        File dir = new File(UtilsDir.getJmdnslogPath());
        //check log switch condition. 
        WinLog.initLogInfo();
        // Logging is decided in priority order. A UAT build turns all log switches on, with crash
        // capture flag true. A Testin run turns them on, with flag false. Otherwise the stored log
        // preference sets all three switches on or off together, and crash capture gets true.
        if (UtilsConfigProperties.isUatCondition()) {
            WinLog.logSwither(true);
            CrashCaptureHelper.initCrashCapture(true, dir);
        } else {
            if (WinTestinHelper.isTestin()) {
                WinLog.logSwither(true);
                CrashCaptureHelper.initCrashCapture(false, dir);
            } else {
                if (UtilsSharedPreferencesCommonSetting.getLogEnable()) {
                    WinLog.logSwither(true);
                } else {
                    WinLog.logSwither(false);
                }
                CrashCaptureHelper.initCrashCapture(true, dir);
            }
        }
        // The log file helper writes into the same directory that was given to crash capture.
        LogFileHelper.getInstance().initLogfileHelper(dir);


        // new version or not?
        String strKey = TAG + "_version";
        // The stored version is kept under the key "WinCrmInit_version". If the package lookup
        // fails, the current version stays "1.0.0".
        String value = UtilsSharedPreferencesCommonSetting.getStringValue(strKey);
        PackageManager pm = mApplication.getPackageManager();
        String currVerStr = "1.0.0";
        try {
            PackageInfo pi = pm.getPackageInfo(mApplication.getPackageName(), 0);
            currVerStr = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            WinLog.e(e);
        }
        // Any mismatch counts as a new version, including an upgrade, a downgrade or an empty or
        // absent stored value. The new name is stored at once, so the cleanup below runs only on
        // the first start with that name. The stat event records both the new and the previous
        // version names.
        if (!currVerStr.equalsIgnoreCase(value)) {
            mIsAppFirstLaunchedOnNewVersion = true;
            WinImageLoaderHelper.setImagePoolSize(20);
            UtilsSharedPreferencesCommonSetting.setStringValue(strKey, currVerStr);

            WinStatHelper.getInstance().addClickEvent(mApplication,
                                                      TAG,
                                                      currVerStr,
                                                      value,
                                                      WinBase.getSrcString());
        }

        //image loader cache delete
        if (mIsAppFirstLaunchedOnNewVersion && ImageManager.getInstance().isInited()) {
            ImageManager.getInstance().clearDiskCache();
        }

        //清空本地数据库（已安装app的数据、导航数据 和 本地树编码）
        if (mIsAppFirstLaunchedOnNewVersion) {
            // Removes info records whose type is 301, deletes navigation records, clears the
            // tree-code table, deletes the app and advert directories and turns adverts off.
            String whereClause = "type=?";
            String[] whereArgs = {String.valueOf(301)};

            BaseDBOperator.getInstance(mApplication).deleteInfoRecord(whereClause, whereArgs);
            NaviDBOperator.getInstance(mApplication).delete(null, null);

            new TreeCodeRecord().clearTable();
            //清除历史广告数据
            UtilsDir.deleteDir(UtilsDir.getAppPath());
            UtilsDir.deleteDir(UtilsDir.getAdvertPath());
            UtilsSharedPreferencesCommonSetting.enableAdvert(false);
        }
    }

    public void init() {
        // The channel source is resolved in order: the "src" value in shared settings, then the
        // channel from WinWalleHelper, then the src_name resource. An empty result at each step
        // falls through to the next.
        String sPlatform = mApplication.getString(R.string.platform_name);
        String src = WinBaseShared.getShared(mApplication, "src");
        if (TextUtils.isEmpty(src)) {
            src = WinWalleHelper.getChannel();
            WinLog.t(src);
        }

        if (TextUtils.isEmpty(src)) {
            src = mApplication.getString(R.string.src_name);
            WinLog.t(src);
        }
        WinLog.t(src);
        String group = mApplication.getString(R.string.group_name);
        WinBase.setResourcesStrings(mApplication.getString(R.string.app_name),
                sPlatform,
                src,
                group);

        // initCityCode receives the resolved src, and library setup runs only after WinBase has
        // its resource strings.
        UtilsSharedPreferencesCommonSetting.initCityCode(src);
        WinLibInitHelper.initLibSDK(mApplication);
        // init location lib.
        BaiduMapHelper.initBdLocationService();
        WinRetailHelper.initData(mApplication);
        WinFrameHelper.getFrameImpl().init();

        IWinChatIF chatImpl = WinChatParserHelper.getWinChatLibHelper();
        // The chat and hot-fix implementations may be null, in which case their setup is skipped.
        // The hot fix is initialized before load is called.
        if (chatImpl != null) {
            chatImpl.init(mApplication);
        }
        // hot fix
        IWinAndFix hotfix = WinAndFixHelper.getAndFixImpl();
        if (hotfix != null) {
            hotfix.init();
            hotfix.load();
        }
    }

    public void onTerminate(WinCRMApp app) {
        WinDownLoadManager.getInstance().sotpDownloadQueue(app);
    }
}
