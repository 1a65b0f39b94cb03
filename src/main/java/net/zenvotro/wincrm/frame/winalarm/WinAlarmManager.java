/*
 * Keeps a list of daily reminder times in shared preferences and schedules one system alarm for
 * the soonest upcoming time. Reminders are stored as a JSON array under one key and read back
 * sorted by time of day. addAlarmItem, removeAlarmItem and setAlarmState save first and then call
 * startAlarm or stopAlarm, so the scheduled alarm follows the saved state. startAlarm runs only
 * when a user with a non-empty id is present and the global switch is on. Each alarm is sent to
 * WinAlarmReceiver with the reminder id as an extra.
 */
package net.zenvotro.wincrm.frame.winalarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinAlarmManager {

    private static final String SP_NAME = "setting_config";
    private static final String KEY_ALARMDATA = "alarmdata";

    public static final String KEY_ALARM_ID = "alarm_id";
    public static final String KEY_CLASS_PUSH_MSG = "KEY_CLASS_PUSH_MSG";
    public static final String VALUE_TRUE = "1";
    public static final String VALUE_FALSE = "0";

    /**
     * Created on the first getInstance call and reused afterwards; it holds the application
     * context from WinBase.
     */
    private static WinAlarmManager mInstance;

    /**
     * Shared by parseDate and the sort comparator in getAllAlarm; it parses only the time-of-day
     * part.
     */
    private SimpleDateFormat mFmt = new SimpleDateFormat("HH:mm");

    private Context mContext;

    private WinAlarmManager() {
        mContext = WinBase.getApplicationContext();
    }

    public static WinAlarmManager getInstance() {
        if (mInstance == null) {
            mInstance = new WinAlarmManager();
        }

        return mInstance;
    }

    public void startAlarm() {

        IWinUserInfo user = WinUserManagerHelper.getUserManager(mContext)
                .getUserInfo();
        // With no user or an empty user id it returns without scheduling, and any alarm already
        // set is left as it is.
        if (user == null || TextUtils.isEmpty(user.getId())) {
            return;
        }

        if (!getAlarmState()) {
            return;
        }

        // getAllAlarm sorts by time of day, so the first entry later than now is the soonest one
        // today. For example, with 08:00, 12:00 and 20:00 at 13:00, the loop stops at 20:00.
        List<RemaidItem> items = getAllAlarm();
        if (items.isEmpty()) {
            return;
        }

        RemaidItem nextAlarm = null;

        Date now = new Date();
        for (RemaidItem i : items) {
            Date item = parseDate(i.remindTime);

            if (now.before(item)) {
                nextAlarm = i;
                break;
            }
        }

        Date nextAlarmDt;

        // 今天所有闹钟都已过时,取明天的第一个闹钟
        if (nextAlarm == null) {
            nextAlarm = items.get(0);
            nextAlarmDt = parseDate(nextAlarm.remindTime);
            // Adds 86,400,000 ms, so with the same list at 21:00 the alarm is set for 08:00 the
            // next day.
            nextAlarmDt.setTime(nextAlarmDt.getTime() + 24 * 60 * 60 * 1000);
        } else {
            nextAlarmDt = parseDate(nextAlarm.remindTime);
        }

        sendAlarm(nextAlarmDt, nextAlarm);

        return;
    }

    /**
     * 发送下一个闹钟
     */
    private void sendAlarm(Date nextAlarmDt, RemaidItem nextAlarmItem) {
        Intent intent = new Intent(mContext, WinAlarmReceiver.class);
        // The id lets the receiver find the reminder again through getAlarmById.
        intent.putExtra(KEY_ALARM_ID, nextAlarmItem.id);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras. Because AlarmManager replaces an alarm whose PendingIntent matches, each call
        // moves the single alarm rather than adding another.
        PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        long firstTime = nextAlarmDt.getTime();

        AlarmManager am = (AlarmManager) mContext
                .getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at the wall-clock time even while the device sleeps. It then repeats
        // every 15,000 ms until it is cancelled or rescheduled.
        am.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, 15 * 1000, sender);

        WinLog.t("next alarm is ", nextAlarmDt.toString());
    }

    /**
     * 停止闹钟
     */
    public void stopAlarm() {
        // There are no extras, but PendingIntent matching ignores extras, so this matches the
        // intent built in sendAlarm and cancel removes that alarm.
        Intent intent = new Intent(mContext, WinAlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) mContext
                .getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * 根据ID获取闹钟,未找到时返回null
     */
    public RemaidItem getAlarmById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        List<RemaidItem> items = getAllAlarm();
        for (RemaidItem item : items) {
            if (id.equals(item.id)) {
                return item;
            }
        }

        return null;
    }

    /**
     * 获取所有的闹钟列表,按提醒时间排序
     */
    public List<RemaidItem> getAllAlarm() {
        ArrayList<RemaidItem> list = new ArrayList<RemaidItem>();

        String values = getSettingValue();

        // Before anything is saved the stored value is "", so the JSONArray constructor throws and
        // an empty list is returned. A failure at one element keeps the items already added.
        try {
            JSONArray arr = new JSONArray(values);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                list.add(new RemaidItem(obj));
            }
        } catch (Exception e) {
            WinLog.e(e);
        }

        // saveAllAlarm writes items in the order given, and addAlarmItem appends, so callers get
        // time order only from this sort.
        Collections.sort(list, new Comparator<WinAlarmManager.RemaidItem>() {

            @Override
            public int compare(RemaidItem lhs, RemaidItem rhs) {
                Date dt1;
                Date dt2;
                try {
                    dt1 = parseDate(lhs.remindTime);
                    dt2 = parseDate(rhs.remindTime);
                } catch (Exception e) {
                    WinLog.e();
                    return 0;
                }

                return dt1.compareTo(dt2);
            }
        });

        return list;
    }

    /**
     * 保存所有的闹钟列表
     * 
     * @param items 闹钟列表
     */
    public void saveAllAlarm(List<RemaidItem> items) {
        JSONArray array = new JSONArray();

        for (RemaidItem item : items) {
            array.put(item.toJson());
        }

        saveSettingValue(array.toString());
    }

    /**
     * 添加一个闹钟
     */
    public void addAlarmItem(RemaidItem item) {
        List<RemaidItem> items = getAllAlarm();
        // remove uses equals, which compares only ids, so an item with an existing id replaces the
        // old entry instead of duplicating it.
        items.remove(item);

        items.add(item);
        saveAllAlarm(items);
        startAlarm();
    }

    /**
     * 移除某一个闹钟项目
     */
    public void removeAlarmItem(RemaidItem item) {
        List<RemaidItem> items = getAllAlarm();
        int idx = items.indexOf(item);
        // An id that is not in the list changes nothing. Removing the last item cancels the alarm;
        // otherwise the alarm is rescheduled to the soonest remaining item.
        if (idx >= 0) {
            items.remove(item);
            saveAllAlarm(items);

            if (items.isEmpty()) {
                stopAlarm();
            } else {
                startAlarm();
            }
        }
    }

    protected void saveSettingValue(String setValue) {
        SharedPreferences settings = mContext.getSharedPreferences(SP_NAME,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = settings.edit();
        // commit writes synchronously, so a getAllAlarm that follows reads the new list.
        edit.putString(KEY_ALARMDATA, setValue).commit();
    }

    protected String getSettingValue() {
        SharedPreferences settings = mContext.getSharedPreferences(SP_NAME,
                Context.MODE_MULTI_PROCESS);

        // Returns "" when nothing has been saved; getAllAlarm turns that into an empty list.
        return settings.getString(KEY_ALARMDATA, "");
    }

    /**
     * <pre>
     * 从字符串类型转换为当天对应时间的Date类型,解析失败返回null
     * Thread unsafe method!
     * @param string 格式为 "HH:mm"
     * 		如:"12:00"
     * </pre>
     */
    public Date parseDate(String string) {
        Date ret = null;
        try {
            // 解析string为Date对象,此时得到的只有时间部分
            Date d = mFmt.parse(string);
            // 转换为时间戳
            long l = (System.currentTimeMillis() / (24 * 60 * 60 * 1000))
                    * (24 * 60 * 60 * 1000) + d.getTime();
            // 转换为Date类型,此时得到的时间为:当前日期+设置时间
            ret = new Date(l);
        } catch (Exception e) {
            WinLog.e(e);
        }
        return ret;
    }

    /**
     * 获取闹钟的整体状态设定
     */
    public boolean getAlarmState() {
        SharedPreferences settings = mContext.getSharedPreferences(SP_NAME,
                Context.MODE_MULTI_PROCESS);
        // A missing key defaults to "1", so alarms count as enabled until they are switched off.
        return VALUE_TRUE.equals(settings.getString(KEY_CLASS_PUSH_MSG,
                VALUE_TRUE));
    }

    /**
     * 设置闹钟的整体状态设定
     *
     * @param setAlarmState 是否开启闹钟
     */
    public void setAlarmState(boolean setAlarmState) {

        SharedPreferences settings = mContext.getSharedPreferences(SP_NAME,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = settings.edit();
        // Saved before the start or stop call, because startAlarm reads the switch back through
        // getAlarmState.
        edit.putString(KEY_CLASS_PUSH_MSG,
                setAlarmState ? VALUE_TRUE : VALUE_FALSE).commit();

        if (setAlarmState) {
            startAlarm();
        } else {
            stopAlarm();
        }
    }

    /**
     * 闹铃数据对象
     */
    public static class RemaidItem {

        /**
         * Decimal millisecond string; it is the only field used by equals and hashCode.
         */
        public String id;
        public String remindTime;
        /**
         * Saved and restored with the item; scheduling in this class reads only remindTime.
         */
        public String[] remindRepeat;

        public RemaidItem(String remindTime, String[] remindRepeat) {
            // Two items created in the same millisecond get the same id and compare equal.
            this.id = "" + System.currentTimeMillis();
            this.remindTime = remindTime;
            this.remindRepeat = remindRepeat;
        }

        public RemaidItem(JSONObject obj) {
            // optString gives "" for a missing key, so an id read here is never null. A missing
            // "remind_repeat" makes array.length() throw, and getAllAlarm catches that.
            this.id = obj.optString("id");
            this.remindTime = obj.optString("remind_time");

            JSONArray array = obj.optJSONArray("remind_repeat");
            remindRepeat = new String[array.length()];
            for (int i = 0; i < remindRepeat.length; i++) {
                remindRepeat[i] = array.optString(i);
            }
        }

        /**
         * Uses the same keys the JSON constructor reads, so items round-trip through saveAllAlarm
         * and getAllAlarm.
         */
        public JSONObject toJson() {
            JSONObject ret = new JSONObject();
            try {
                ret.put("id", id);
                ret.put("remind_time", remindTime);

                JSONArray remaidRepeatArr = new JSONArray();
                for (int i = 0; i < remindRepeat.length; i++) {
                    remaidRepeatArr.put(remindRepeat[i]);
                }

                ret.put("remind_repeat", remaidRepeatArr);
            } catch (Exception e) {
                WinLog.e(e);
            }

            return ret;
        }

        /**
         * 判定闹钟实例相等仅通过ID来判定
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RemaidItem that = (RemaidItem) o;

            return id.equals(that.id);

        }

        @Override
        public int hashCode() {
            // Matches equals by hashing only the id, which list remove and indexOf rely on.
            return id.hashCode();
        }
    }
}
