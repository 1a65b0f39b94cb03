package net.zenvotro.winbase.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Notification permission checks.
 */
public class UtilsNotification {

    /**
     * True when notifications may be shown, or when the caller does not need to check.
     */
    public static boolean isNotificationEnabled(Context context, boolean needCheck) {
        if (!needCheck) {
            return true;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
