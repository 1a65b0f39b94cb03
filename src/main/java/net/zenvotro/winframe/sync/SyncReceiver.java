/*
 * Runs background synchronisation when a broadcast arrives and schedules the next one. onReceive
 * moves the work onto a new RxJava thread. The custom sync action starts an alarm-type sync. A
 * connectivity change starts a network-type sync, then starts or pauses the download queue
 * depending on Wi-Fi. setSyncAlarm arms a wake-up alarm for the sync action and stores its time
 * under NEXT_SYNC. A network-type sync reads that stored time to decide whether to sync now or
 * re-arm the alarm. Every fetch goes through a new ParserManager with the SyncHandler as listener.
 */
package net.zenvotro.winframe.sync;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.account.AccountHelper;
import net.zenvotro.winbase.libadapter.windownload.WinDownLoadManager;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.ParserManager;
import net.zenvotro.winbase.property.WinProperty;
import net.zenvotro.winbase.shared.WinBaseShared;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.utils.UtilsFile;
import net.zenvotro.winbase.utils.UtilsNetwork;
import net.zenvotro.winbase.winlog.WinLog;

public class SyncReceiver extends BroadcastReceiver {

    /**
     * Key under which setSyncAlarm stores the scheduled sync time as a decimal string of epoch
     * milliseconds; only the network-type sync reads it back.
     */
    private static final String NEXT_SYNC = "next_sync";

    /**
     * SYNC_TYPE comes from the alarm action and NW_TYPE from connectivity changes; only NW_TYPE
     * consults the stored time before syncing.
     */
    public static final int SYNC_TYPE = 0;
    public static final int NW_TYPE = 1;

    /**
     * The PendingIntent uses request code 0 and the same action as any earlier one, so cancel
     * removes a pending alarm before set arms the new time; a NullPointerException from set is
     * logged instead of thrown.
     */
    private static void setNextSyncAlarm(Context ctx, long timeInMills) {
        Intent intent = new Intent("selratec.net.zenvotro.action.ACTION_SYNC");
        PendingIntent pintent = PendingIntent.getBroadcast(ctx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pintent);
        try {

            alarm.set(AlarmManager.RTC_WAKEUP, timeInMills, pintent);
        } catch (NullPointerException ex) {
            WinLog.e(ex);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String sAction = intent.getAction();
        WinLog.t("received action: " + sAction);
        WinLog.tl();
        // observeOn(Schedulers.newThread()) runs accept on a fresh thread, so the network checks
        // and parser work stay off the thread that called onReceive; the emitted 1 is ignored.
        Observable.just(1).observeOn(Schedulers.newThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                WinLog.tl();

                if ("selratec.net.zenvotro.action.ACTION_SYNC".equals(sAction)) {

                    startSync(context, SYNC_TYPE);
                } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(sAction)) {

                    // Any connected network triggers a sync, while the download queue below
                    // depends only on Wi-Fi: it is started on Wi-Fi and paused otherwise,
                    // including on mobile data.
                    boolean isconn = UtilsNetwork.isNetworkConnected(context);
                    if (isconn) {

                        startSync(context, NW_TYPE);
                    }

                    isconn = UtilsNetwork.isWifiConnected(context);
                    if (isconn) {

                        WinDownLoadManager winDownLoadManager = WinDownLoadManager.getInstance();
                        winDownLoadManager.startDownloadQueue(context);

                    } else {
                        WinDownLoadManager winDownLoadManager = WinDownLoadManager.getInstance();
                        winDownLoadManager.pauseDownloadQueue(context);
                    }
                }
            }
        });


    }

    /**
     * Starts a fetch directly, with none of the account, navigation-address or schedule checks
     * that the private overload applies.
     */
    public static void startSync() {
        WinLog.tl();
        ParserManager parserManager = new ParserManager();
        SyncHandler handler = SyncHandler.getHandler();
        parserManager.addListener(handler);

        WinLog.tl();
        parserManager.getInfo(-1, WinProperty.getInstance().getParameter("NAVI_ADDRESS"), null, false);

    }
    /**
     * The account and address checks only clear isSync and do not return early, so the schedule
     * check still runs and may re-arm the alarm even when no fetch follows.
     */
    private void startSync(Context context, int syncType) {
        ParserManager parserManager = new ParserManager();
        SyncHandler handler = SyncHandler.getHandler();
        parserManager.addListener(handler);

        AccountHelper actMgr = AccountHelper.getInstance(WinBase.getApplicationContext());
        NaviHelper naviHelper = NaviHelper.getInstance(WinBase.getApplicationContext());
        boolean isSync = true;

        if (!actMgr.hasAccountExist(null)) {
            isSync = false;
        }

        // 如果没有保存任何导航地址,那么就不同步
        if (naviHelper.getQueryUrl ()== null && UtilsCollections.isEmpty(naviHelper.getAllNaviAddrs())) {
            isSync = false;
        }

        switch (syncType) {
        case NW_TYPE:

            String sNextSync = WinBaseShared.getShared(WinBase.getApplicationContext(), NEXT_SYNC);

            // With nothing stored, because setSyncAlarm has not yet run, a network-type sync
            // proceeds immediately.
            if (sNextSync != null) {

                long nextSync;
                try {
                    nextSync = Long.parseLong(sNextSync);
                    long now = System.currentTimeMillis();
                    // Example: stored 10:00:00.000 and now 10:00:00.600 gives 600 > 500, so the
                    // due time has passed and the sync runs now. If now is 09:59:00, the
                    // difference is negative, so the alarm is re-armed for 10:00 and this sync is
                    // skipped.
                    if ((now - nextSync) > 500) {
                        UtilsFile.writeToSDCardAsc(UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis())
                                + ": network change and trigger a sync\r\n", UtilsDir.getDefaultPath(),
                                UtilsDir.getLogFileName(), true);
                    } else {

                        setNextSyncAlarm(WinBase.getApplicationContext(), nextSync);
                        UtilsFile.writeToSDCardAsc(UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis())
                                + ": network change and re-schedual a sync at "
                                + UtilsDate.getyyyyMMddHHmmss(nextSync)
                                + "\r\n", UtilsDir.getDefaultPath(),
                                UtilsDir.getLogFileName(), true);

                        isSync = false;
                    }

                } catch (NumberFormatException ex) {
                    // A stored value that is not a number is logged, and the sync goes ahead as if
                    // nothing were stored.
                    WinLog.e(ex);
                    break;
                }
            }
            break;
        case SYNC_TYPE:
        default:

            break;
        }

        if (isSync) {

            parserManager.getInfo(-1, WinProperty.getInstance().getParameter("NAVI_ADDRESS"), null, false);
        }
    }

    public static void setSyncAlarm() {
        NaviHelper naviMgr = NaviHelper.getInstance(WinBase.getApplicationContext());

        long disPeriod = naviMgr.getDisPeriod();

        // The period is treated as seconds; for example, 3600 gives now + 3,600,000 ms.
        long timeInMills = System.currentTimeMillis() + (disPeriod * 1000);

        WinLog.t("next sync time is:" + UtilsDate.getyyyyMMddHHmmss(timeInMills));

        setNextSyncAlarm(WinBase.getApplicationContext(), timeInMills);

        // Saved after arming so that a later connectivity change can compare the current time with
        // the scheduled one.
        WinBaseShared.setShared(WinBase.getApplicationContext(),
                NEXT_SYNC, String.valueOf(timeInMills));
    }
}
