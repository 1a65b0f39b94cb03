package net.zenvotro.winupgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;

import net.zenvotro.component.libadapter.winupgrade.INeedForceUpgrade;
import net.zenvotro.component.libadapter.winupgrade.IWinUpgrade;
import net.zenvotro.component.protocol.newprotocol.IProtocolCallback;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.file.FileHelper;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.libadapter.windownload2018.IDownloadValid;
import net.zenvotro.winbase.libadapter.windownload2018.WinDownloadHelper;
import net.zenvotro.winbase.libadapter.windownload2018.WinDownloadListener;
import net.zenvotro.winbase.libadapter.windownload2018.WinDownloadStrategy;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.windialog.WinDialogHelper;
import net.zenvotro.wingui.windialog.WinDialogParam;

/**
 * Upgrade module: asks the server for a newer release; a found release is announced with the
 * local broadcast "UPGRADE_APP", and checkUpgrade offers it (a forced one can't be put off, and is
 * offered again on each resume of the main screen). The package is downloaded into the app folder
 * and handed to the installer.
 */
public class WinUpgradeImpl implements IWinUpgrade {

    private static AppVersion sNewVersion;

    @Override
    public boolean andfixForceUpgrade(Activity activity) {
        // No hot patch is applied by this module, so none asks for a restart.
        return false;
    }

    @Override
    public void checkUpgradeInMainActivity(Activity activity) {
        checkUpgradeInBg(activity);
    }

    @Override
    public void checkUpgrade(final Activity activity, final INeedForceUpgrade iNeedForceUpgrade) {
        if (sNewVersion != null) {
            offer(activity, sNewVersion, iNeedForceUpgrade);
            return;
        }
        query(activity, new IProtocolCallback<AppVersion>() {
            @Override
            public void onSuccessful(ResponseData<AppVersion> data) {
                sNewVersion = data.getData();
                if (sNewVersion != null) {
                    offer(activity, sNewVersion, iNeedForceUpgrade);
                } else if (iNeedForceUpgrade != null) {
                    iNeedForceUpgrade.needForceUpgrade(false);
                }
            }

            @Override
            public void onFailure(ResponseData data) {
                if (iNeedForceUpgrade != null) {
                    iNeedForceUpgrade.needForceUpgrade(false);
                }
            }

            @Override
            public void onDone() {
            }
        });
    }

    @Override
    public void checkUpgradeInBg(Activity activity) {
        final Context app = activity.getApplicationContext();
        query(activity, new IProtocolCallback<AppVersion>() {
            @Override
            public void onSuccessful(ResponseData<AppVersion> data) {
                sNewVersion = data.getData();
                if (sNewVersion != null) {
                    LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("UPGRADE_APP"));
                }
            }

            @Override
            public void onFailure(ResponseData data) {
            }

            @Override
            public void onDone() {
            }
        });
    }

    @Override
    public void checkForceUpgrade(Activity activity) {
        if (sNewVersion != null && sNewVersion.isForce() && sNewVersion.getVersionCode() > versionCode(activity)) {
            offer(activity, sNewVersion, null);
        }
    }

    private void query(Activity activity, IProtocolCallback<AppVersion> callback) {
        FindAppVersion protocol = new FindAppVersion(activity.getPackageName(), versionCode(activity));
        protocol.setCallback(callback);
        protocol.sendRequest();
    }

    private void offer(final Activity activity, final AppVersion version, INeedForceUpgrade iNeedForceUpgrade) {
        if (iNeedForceUpgrade != null) {
            iNeedForceUpgrade.needForceUpgrade(version.isForce());
        }
        WinDialogParam wdp = new WinDialogParam(version.isForce() ? 11 : 21)
                .setTitleTxt(version.getVersionName())
                .setMsgTxt(version.getTip())
                .setCancelableOnBack(!version.isForce())
                .setCancelableonoutside(false)
                .setOnOK(new Runnable() {
                    @Override
                    public void run() {
                        download(version);
                    }
                });
        WinDialogHelper.create(activity, wdp).show();
    }

    private void download(final AppVersion version) {
        final String name = FileHelper.getNameFromUri(version.getUrl());
        final String dir = UtilsDir.getAppPath();
        WinDownloadHelper.getNewInstance().start(version.getUrl(), name, dir,
                new WinDownloadStrategy().setError(2).setRetrys(3), new WinDownloadListener<String>() {
                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete() {
                        Context ctx = WinBase.getApplicationContext();
                        Intent install = FileHelper.getOpenIntent(ctx, new File(dir + name).getPath());
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(install);
                    }

                    @Override
                    public void updateProgress(long readLength, long countLength) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        WinLog.e(e);
                    }

                    @Override
                    public void onPause() {
                    }
                }, new IDownloadValid() {
                    @Override
                    public boolean fileValid(File file) {
                        return file.length() > 0;
                    }
                });
    }

    private static int versionCode(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
