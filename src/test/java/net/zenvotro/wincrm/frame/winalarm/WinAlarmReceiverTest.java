package net.zenvotro.wincrm.frame.winalarm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WinAlarmReceiverTest {

    @Test
    public void alarmShowsItsReminderOnlyOnItsDays() {
        Application app = RuntimeEnvironment.getApplication();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        WinAlarmManager.RemaidItem todays = new WinAlarmManager.RemaidItem("08:30", new String[]{"" + today});
        todays.id = "1";
        WinAlarmManager.RemaidItem otherDay = new WinAlarmManager.RemaidItem("09:00", new String[]{"" + (today % 7 + 1)});
        otherDay.id = "2";
        WinAlarmManager.getInstance().saveAllAlarm(Arrays.asList(todays, otherDay));

        WinAlarmReceiver receiver = new WinAlarmReceiver();
        receiver.onReceive(app, new Intent(app, WinAlarmReceiver.class).putExtra(WinAlarmManager.KEY_ALARM_ID, "2"));
        receiver.onReceive(app, new Intent(app, WinAlarmReceiver.class).putExtra(WinAlarmManager.KEY_ALARM_ID, "1"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("08:30", shadowOf(shown).getContentText().toString());
    }
}
