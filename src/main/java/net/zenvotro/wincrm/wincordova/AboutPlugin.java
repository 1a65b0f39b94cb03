/*
 * Handles the About page's JavaScript calls. The base plugin gets the first chance at each action.
 * Otherwise the action names below are matched: "getversion" returns the installed version name,
 * "version" records a statistics click, and the other known names are only acknowledged.
 */
package net.zenvotro.wincrm.wincordova;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import net.zenvotro.component.WinCRMConstant;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.winlog.WinLog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;

public class AboutPlugin extends WinBasePlugin {

    private static final String TAG = AboutPlugin.class.getSimpleName();

    // get the version name without asking the server
    private static final String GETVERSION = "getversion";

    // Click the version
    private static final String VERSION = "version";

    // User agreement
    private static final String USERAGREEMENT = "useragreement";

    // The text in zenvotro
    private static final String WINCHANNELTXT = "winchanneltxt";

    // The icon of zenvotro
    private static final String WINCHANNELICON = "winchannelicon";

    private Activity mActivity;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // The activity is kept for onVersionClick's statistics call.
        mActivity = cordova.getActivity();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        WinLog.t("execute action=" + action + ",args=" + args.toString());
        boolean ret = false;

        // Any action the base class handles returns true without the local checks.
        if (!super.executeAction(this, action, args, callbackContext)) {
            if (action.equals(VERSION)) {
                onVersionClick();
                ret = true;
            } else if (action.equals(GETVERSION)) {
                callbackContext.success(getVersion());
                ret = true;
            } else if (action.equals(USERAGREEMENT) || action.equals(WINCHANNELTXT)) {
                ret = true;
            } else if (action.equals(WINCHANNELICON)) {
                ret = true;
            }
        } else {
            ret = true;
        }
        // An unmatched action returns false, which Cordova reports to the page as an invalid
        // action.
        return ret;
    }

    public String getVersion() {
        String packageName = WinBase.getApplicationContext().getPackageName();
        // "1.0.0" is returned only if the package lookup fails.
        String versionName = "1.0.0";
        PackageManager packageManager = WinBase.getApplicationContext().getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            WinLog.e(e);
        }
        return versionName;
    }

    /**
     * Records a click on the version
     */
    public void onVersionClick() {
        WinStatHelper.getInstance().addClickEvent(mActivity, "FC-7000-ClickVer",
                "", "", WinCRMConstant.getFCDescription("FC-7000-ClickVer"));
    }
}
