package net.zenvotro.winbase.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import net.zenvotro.winbase.WinBase;

/**
 * Keeps WinBase's current activity: the one resumed last.
 */
public class UtilsAppLifeCycle implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        WinBase.initCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        WinBase.removeCurrentActivity(activity);
    }
}
