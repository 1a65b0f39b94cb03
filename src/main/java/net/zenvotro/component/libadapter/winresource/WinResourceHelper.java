/*
 * Resets the app and restarts it. It logs the user out, cancels all notifications, deletes files,
 * preferences and caches, and closes activities. It then schedules the launcher intent through
 * AlarmManager and kills its own process.
 */
package net.zenvotro.component.libadapter.winresource;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.utils.UtilsApplication;
import net.zenvotro.wingui.winactivity.WinFragmentActivityManager;

public class WinResourceHelper {

    public static void execute(Activity activity) {
        // 清除登录数据
        WinUserManagerHelper.getUserManager(activity).logout(activity);
        // 取消所有通知
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        // 清除文件,sp,缓存
        UtilsApplication.cleanAppAllData(activity);
        // 退出APP
        WinFragmentActivityManager.exitAPP();
        // 重新启动app
        Context context = activity.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_ONE_SHOT lets this pending intent fire only once.
        PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is held by the system and must be set before the kill below, so the launch 100
        // ms later reopens the app in a new process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
        // Nothing after this call runs; the process ends here.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
