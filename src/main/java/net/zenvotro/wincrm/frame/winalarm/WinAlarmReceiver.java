package net.zenvotro.wincrm.frame.winalarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.util.Calendar;

/**
 * Receives the alarm WinAlarmManager sets: shows the reminder of the item it names when the item
 * repeats on this day of the week (Calendar's numbering; no days given = every day), then schedules
 * the next reminder in place of this one.
 */
public class WinAlarmReceiver extends BroadcastReceiver {

    static final String CHANNEL_ID = "win_alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        WinAlarmManager manager = WinAlarmManager.getInstance();
        WinAlarmManager.RemaidItem item = manager.getAlarmById(intent.getStringExtra(WinAlarmManager.KEY_ALARM_ID));
        if (item != null && manager.getAlarmState() && repeatsToday(item)) {
            notify(context, item);
        }
        manager.startAlarm();
    }

    private static boolean repeatsToday(WinAlarmManager.RemaidItem item) {
        if (item.remindRepeat == null || item.remindRepeat.length == 0) {
            return true;
        }
        String today = "" + Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        for (String day : item.remindRepeat) {
            if (TextUtils.equals(today, day)) {
                return true;
            }
        }
        return false;
    }

    private static void notify(Context context, WinAlarmManager.RemaidItem item) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(context.getApplicationInfo().labelRes), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(context.getApplicationInfo().labelRes))
                .setContentText(item.remindTime)
                .setAutoCancel(true);
        nm.notify(item.id.hashCode(), builder.build());
    }
}
