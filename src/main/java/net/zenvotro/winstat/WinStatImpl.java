/*
 * Records statistics events for the IWinStat interface. The add methods copy their arguments into
 * a WinStatEvent, with type 1 for views and type 2 for clicks, and pass it to handleEvent, which
 * writes it to the local database on a new thread. A counter guarded by mEventNumsLock counts
 * those writes. Once the counter passes EVENTNUMS, upload433 drains a batch of stored events into
 * one protocol 433 request. Crash events, the crash-time lookup and the 444 contact request go
 * straight to the database operator or protocol classes and leave the counter alone.
 */
package net.zenvotro.winstat;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.support.annotation.Keep;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winstat.IWinStat;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.protocol.datemodel.M444Request;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.winstat.db.WinStatDBOperator;
import net.zenvotro.winstat.event.WinStatBaseEvent;
import net.zenvotro.winstat.event.WinStatCrashEvent;
import net.zenvotro.winstat.event.WinStatEvent;
import net.zenvotro.winstat.uploader.WinProtocol433;
import net.zenvotro.winstat.uploader.WinProtocol444;
import net.zenvotro.winstat.uploader.WinStatEventUploader;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class WinStatImpl implements IWinStat {

    /**
     * Threshold for the write counter; handleEvent shows the exact count at which an upload fires.
     */
    private static final int EVENTNUMS = 20;

    /**
     * Number of writes since the last batch upload. It is read and changed only while holding
     * mEventNumsLock, because handleEvent's actions each run on their own new thread.
     */
    private int mEventNums = 0;

    private final Object mEventNumsLock = new Object();

    /**
     * Reads up to 100 stored events, the limit passed to getStatEvents, removes them from the
     * database and sends them as one protocol 433 request. A null or empty cursor sends nothing.
     * It runs on a handleEvent worker thread that holds mEventNumsLock, so other writers wait
     * until the batch is built and sent.
     */
    private void upload433(Context context){
        WinLog.t("try to uploading the stat events");

        Cursor cur = WinStatDBOperator.getInstance(context).getStatEvents(100);

        if(null != cur) {

            if(cur.getCount() > 0) {

                cur.moveToFirst();

                ArrayList<WinStatBaseEvent> eventstobedeleted = new ArrayList<WinStatBaseEvent>();

                // Each row becomes a WinStatEvent while the cursor is still open; the same list is
                // both the delete set and the request payload.
                while (!cur.isAfterLast()) {
                    WinStatEvent event = new WinStatEvent(cur);
                    eventstobedeleted.add(event);
                    cur.moveToNext();
                }

                WinLog.t("try to uploading the stat events", eventstobedeleted.size());

                // The rows leave the database here, before the request is built and sent; this
                // method does not put them back afterwards.
                WinStatDBOperator.getInstance(context).deleteStatEvents(eventstobedeleted);

                WinProtocol433 winstatprotocol = new WinProtocol433(context);

                winstatprotocol.initEvent(eventstobedeleted);

                winstatprotocol.sendRequest(true);
            }

            // Closed on both the empty and the non-empty path.
            cur.close();
        }
    }

    /**
     * Subscribing to an empty Observable observed on Schedulers.newThread() makes doOnComplete run
     * once on a fresh thread. The database write and any upload therefore happen off the caller's
     * thread, and the synchronized add methods return as soon as the work is scheduled. The
     * database operator gets the application context, while upload433 receives the context exactly
     * as passed.
     */
    private void handleEvent(final Context context, final WinStatEvent event) {
        Observable.<WinStatBaseEvent>empty().observeOn(Schedulers.newThread()).doOnComplete(new Action() {
            @Override
            public void run() {
                WinLog.t(
                        "add event to db for page id: " + event.
                                getObjId() + " desp is: " + event.getDescription() + " extra is:" + event.getExtras());
                WinStatDBOperator.getInstance(context.getApplicationContext()).
                        addStatEvent(event);
                synchronized (mEventNumsLock) {
                    // The post-increment compares the old value. Starting from 0, writes 1 through
                    // 21 see 0 to 20 and only increment. The 22nd write sees 21 > 20, resets the
                    // counter to 0 and triggers the upload, so each cycle after a reset is 22
                    // writes.
                    if(mEventNums++ > EVENTNUMS) {
                        mEventNums = 0;
                        upload433(context);
                    }
                }
            }
        }).subscribe();
    }

    /**
     * Same flow as the Context overload, but the database and upload contexts come from WinBase,
     * for callers that have no Context.
     */
    private void handleEvent(final WinStatEvent event) {
        Observable.<WinStatBaseEvent>empty().observeOn(Schedulers.newThread()).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                WinLog.t(
                        "add view event to db for page id: " + event.
                                getObjId() + " desp is: " + event.getDescription() + "extra is:" + event.getExtras());
                WinStatDBOperator.getInstance(WinBase.getApplication()).
                        addStatEvent(event);
                synchronized (mEventNumsLock) {
                    if(mEventNums++ > EVENTNUMS)
                    {
                        mEventNums = 0;
                        upload433(WinBase.getApplicationContext());
                    }
                }
            }
        }).subscribe();
    }




    /**
     * Builds a view event (type 1) from the helper's fields, including both of its times, and
     * stores it through the Context overload of handleEvent with the Activity. The object id from
     * eventinfo is applied after the other fields.
     */
    @Override
    public synchronized void addClientViewEvent(final Activity act, final WinStatHelper.Event eventinfo) {
        WinStatEvent event = new WinStatEvent("LOAD_WEB_URL_EVENT",
                1);
        event.setDescription(eventinfo.mDescription);
        event.setEventEndTime(eventinfo.mEventEndTime);
        event.setExtras(eventinfo.mExtras);
        event.setLat(eventinfo.mLat);
        event.setLocDes(eventinfo.mLocDes);
        event.setLot(eventinfo.mLot);
        event.setPtc(eventinfo.mPtc);
        event.setTc(eventinfo.mTc);
        event.setUserId(eventinfo.mUserId);
        event.setEventStartTime(eventinfo.mEventStartTime);
        event.setEventType(1);

        event.setObjId(eventinfo.mObjId);

        handleEvent(act, event);
    }

    /**
     * Same field copy as addClientViewEvent with type 1, so the start and end times come from
     * eventinfo rather than from the clock.
     */
    @Override
    public synchronized void addViewEvent(final Context context, final WinStatHelper.Event eventinfo) {

        WinStatEvent event = new WinStatEvent(
                1);
        event.setDescription(eventinfo.mDescription);
        event.setEventEndTime(eventinfo.mEventEndTime);
        event.setExtras(eventinfo.mExtras);
        event.setLat(eventinfo.mLat);
        event.setLocDes(eventinfo.mLocDes);
        event.setLot(eventinfo.mLot);
        event.setPtc(eventinfo.mPtc);
        event.setTc(eventinfo.mTc);
        event.setUserId(eventinfo.mUserId);
        event.setEventStartTime(eventinfo.mEventStartTime);
        event.setEventType(1);

        event.setObjId(eventinfo.mObjId);

        handleEvent(context, event);
    }

    /**
     * Click counterpart of addViewEvent: type 2, with every field copied from eventinfo.
     * WinProtocol433 leaves the end time out of the request for type 2.
     */
    @Override
    public synchronized void addClickEvent(final Context context, final WinStatHelper.Event eventinfo) {

        WinStatEvent event = new WinStatEvent(
                2);
        event.setDescription(eventinfo.mDescription);
        event.setEventEndTime(eventinfo.mEventEndTime);
        event.setExtras(eventinfo.mExtras);
        event.setLat(eventinfo.mLat);
        event.setLocDes(eventinfo.mLocDes);
        event.setLot(eventinfo.mLot);
        event.setPtc(eventinfo.mPtc);
        event.setTc(eventinfo.mTc);
        event.setUserId(eventinfo.mUserId);
        event.setEventStartTime(eventinfo.mEventStartTime);
        event.setEventType(2);

        event.setObjId(eventinfo.mObjId);

        handleEvent(context, event);
    }

    /**
     * Click overloads that take raw fields stamp the start time with System.currentTimeMillis() at
     * the call and never set an end time.
     */
    @Override
    public synchronized void addClickEvent(final Context context, final String objid, String tc,
                                           String ptc) {
        WinStatEvent event = new WinStatEvent(objid,
                2);
        event.setTc(tc);
        event.setPtc(ptc);
        long now = System.currentTimeMillis();
        event.setEventStartTime(now);

        handleEvent(context, event);
    }

    public synchronized void addClickEvent(final Context context, final int objid) {
        // The int id is stored as its decimal string, so 42 becomes "42".
        WinStatEvent event = new WinStatEvent(String.valueOf(objid),
                2);

        long now = System.currentTimeMillis();
        event.setEventStartTime(now);

        handleEvent(context, event);
    }

    /**
     * Description and extras are set only when non-null. The extras are stored as their JSON text,
     * which appendExtras in WinProtocol433 parses back when the request is built.
     */
    @Override
    public synchronized void addClickEvent(final Context context, final String objid,
                                           String tc, String ptc, String desp, JSONObject extras) {

        final WinStatEvent event = new WinStatEvent(objid, 2);

        if (desp != null) {
            event.setDescription(desp);
        }

        if(extras != null){
            event.setExtras(extras.toString());
        }

        long now = System.currentTimeMillis();
        event.setEventStartTime(now);
        event.setTc(tc);
        event.setPtc(ptc);

        handleEvent(context, event);
    }

    @Override
    public synchronized void addClickEvent(String objid, String tc, String ptc, String desp, JSONObject extras) {
        final WinStatEvent event = new WinStatEvent(objid, 2);
        if (desp != null) {
            event.setDescription(desp);
        }

        if(extras != null){
            event.setExtras(extras.toString());
        }

        event.setTc(tc);
        event.setPtc(ptc);
        long now = System.currentTimeMillis();
        event.setEventStartTime(now);

        handleEvent(event);

    }

    @Override
    public synchronized void addClickEvent(String objid, String tc, String ptc, String desp, JSONArray extras) {
        final WinStatEvent event = new WinStatEvent(objid, 2);
        if (desp != null) {
            event.setDescription(desp);
        }

        if(extras != null){
            event.setExtras(extras.toString());
        }

        event.setTc(tc);
        event.setPtc(ptc);
        long now = System.currentTimeMillis();
        event.setEventStartTime(now);

        handleEvent(event);

    }

    @Override
    public synchronized void addClickEvent(String objid, String tc, String ptc, String desp) {
        final WinStatEvent event = new WinStatEvent(objid, 2);
        if (desp != null) {
            event.setDescription(desp);
        }
        event.setTc(tc);
        event.setPtc(ptc);
        long now = System.currentTimeMillis();
        event.setEventStartTime(now);

        handleEvent(event);
    }

    /**
     * Int-id variant of the description-only click; the id becomes its decimal string.
     */
    public synchronized void addClickEvent(final Context context, final int objid,
                                           String desp) {
        WinStatEvent event = new WinStatEvent(String.valueOf(objid),
                2);
        if (desp != null) {
            event.setDescription(desp);
        }

        long now = System.currentTimeMillis();
        event.setEventStartTime(now);

        handleEvent(context, event);
    }

    @Override
    public synchronized void addClickEvent(final Context context, String objid, String desp) {
        final WinStatEvent event = new WinStatEvent(objid, 2);
        if (desp != null) {
            event.setDescription(desp);
        }
        long now = System.currentTimeMillis();
        event.setEventStartTime(now);

        handleEvent(context, event);

    }

    @Override
    public synchronized void addClickEvent(final Context context, String objid, String tc, String ptc,
                                           String desp) {
        final WinStatEvent event = new WinStatEvent(objid, 2);
        if (desp != null) {
            event.setDescription(desp);
        }
        event.setTc(tc);
        event.setPtc(ptc);
        long now = System.currentTimeMillis();
        event.setEventStartTime(now);

        handleEvent(context, event);
    }

    /**
     * Writes the crash record straight to the database on the calling thread, not through
     * handleEvent, so it does not count toward the upload threshold.
     */
    @Override
    public void addCrashEvent(Context context, String logpath, long time) {

        WinStatCrashEvent event = new WinStatCrashEvent(context, logpath, time);

        WinStatDBOperator.getInstance(context.getApplicationContext()).
                addCrashEvent(event);
    }

    @Override
    public void updateErrorEventWithLogFile(long timestamp, String path) {

        // getInstance is called with a null context, so the update only happens when it returns an
        // operator; otherwise the call does nothing.
        if(WinStatDBOperator.getInstance(null) != null)
            WinStatDBOperator.getInstance(null).updateErrorEventWithLogFile(timestamp, path);
    }

    @Override
    public void doUpLoader(Context con, int PID, String strategy) {

        // Picks an uploader by protocol id; see WinStatEventUploader.doUpLoader.
        WinStatEventUploader.doUpLoader(con, PID, strategy);
    }

    @Override
    public WinStatHelper.CrashTime getCrashTime() {

        WinStatHelper.CrashTime crashtime = null;

        // Uses the last row of getAllCrashEvents. It returns null when the cursor is null or has
        // no rows.
        Cursor cursor = WinStatDBOperator.getInstance(WinBase.getApplication()).getAllCrashEvents();

        if (cursor != null) {
            if(cursor.moveToLast()) {
                crashtime = new WinStatHelper.CrashTime();
                // The start-time column is read as text and parsed as a long; a value that is not
                // a number throws NumberFormatException out of this method.
                crashtime.crashEventTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("stat_event_start_time")));
                crashtime.path = cursor.getString(cursor.getColumnIndex("crash_log_path"));
            }
            cursor.close();
        }

        return crashtime;
    }

    @Override
    public void postContact(Context context, M444Request reqDate, IOnResultCallback callback) {
        WinProtocol444 winProtocol444 = new WinProtocol444(context, reqDate);
        // The callback is set before sendRequest so that the 444 result can reach it.
        winProtocol444.setCallback(callback);
        winProtocol444.sendRequest(true);
    }
}
