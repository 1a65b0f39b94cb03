package net.zenvotro.winbase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The application's static registry: the Application, its resource strings, the current and the
 * main-tab activity, and the customer id.
 */
public class WinBase {
    private static Application sApplication;
    private static String sAppname;
    private static String sPlatform;
    private static String sSrc;
    private static String sGroup;
    private static String sCustomerId;
    private static WeakReference<Activity> sCurrentActivity;
    private static WeakReference<Activity> sMainTabActivity;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getApplicationContext() {
        return sApplication == null ? null : sApplication.getApplicationContext();
    }

    public static void setResourcesStrings(String appname, String platform, String src, String group) {
        sAppname = appname;
        sPlatform = platform;
        sSrc = src;
        sGroup = group;
    }

    public static String getAppnameString() {
        return sAppname;
    }

    public static String getPlatformString() {
        return sPlatform;
    }

    public static String getSrcString() {
        return sSrc;
    }

    public static String getGroupString() {
        return sGroup;
    }

    public static void setCustomerId(String customerId) {
        sCustomerId = customerId;
    }

    public static String getCustomerId() {
        return sCustomerId;
    }

    public static void initCurrentActivity(Activity activity) {
        sCurrentActivity = new WeakReference<Activity>(activity);
    }

    public static void removeCurrentActivity(Activity activity) {
        if (sCurrentActivity != null && sCurrentActivity.get() == activity) {
            sCurrentActivity = null;
        }
    }

    /** The activity in front, or the given context when none is registered. */
    public static Context getCurrentActivity(Context context) {
        Activity activity = sCurrentActivity == null ? null : sCurrentActivity.get();
        return activity != null ? activity : context;
    }

    public static void setMainTabActivity(Activity activity) {
        sMainTabActivity = new WeakReference<Activity>(activity);
    }

    public static Activity getMainTabActivity() {
        return sMainTabActivity == null ? null : sMainTabActivity.get();
    }
}
