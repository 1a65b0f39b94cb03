package net.zenvotro.winbase.libadapter.winstat;

import android.app.Activity;
import android.content.Context;

import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.protocol.datemodel.M444Request;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinStatHelper {
    /**
     * Looked up by name, so this module has no compile-time link to that class.
     */
    private static final String CLS_NAME = "net.zenvotro.winstat.WinStatImpl";
    private static IWinStat mWinStat = null;

    /**
     * Never null: without the statistics module every call is dropped.
     */
    public static synchronized IWinStat getInstance() {
        if (mWinStat == null) {
            try {
                mWinStat = (IWinStat) Class.forName(CLS_NAME).newInstance();
            } catch (Exception e) {
                WinLog.e(e);
                mWinStat = new NoStat();
            }
        }
        return mWinStat;
    }

    /**
     * What a page view or a click reports. Times are milliseconds since the epoch.
     */
    public static class Event {
        public String mObjId;
        public String mDescription;
        public String mExtras;
        public String mTc;
        public String mPtc;
        public String mUserId;
        public String mLat;
        public String mLot;
        public String mLocDes;
        public long mEventStartTime;
        public long mEventEndTime;
    }

    /**
     * When the last crash happened and where its trace was written.
     */
    public static class CrashTime {
        public long crashEventTime;
        public String path;
    }

    private static class NoStat implements IWinStat {
        @Override
        public void addClientViewEvent(Activity act, Event eventinfo) {
        }

        @Override
        public void addViewEvent(Context context, Event eventinfo) {
        }

        @Override
        public void addClickEvent(Context context, Event eventinfo) {
        }

        @Override
        public void addClickEvent(Context context, String objid, String tc, String ptc) {
        }

        @Override
        public void addClickEvent(Context context, String objid, String tc, String ptc, String desp, JSONObject extras) {
        }

        @Override
        public void addClickEvent(String objid, String tc, String ptc, String desp, JSONObject extras) {
        }

        @Override
        public void addClickEvent(String objid, String tc, String ptc, String desp, JSONArray extras) {
        }

        @Override
        public void addClickEvent(String objid, String tc, String ptc, String desp) {
        }

        @Override
        public void addClickEvent(Context context, String objid, String desp) {
        }

        @Override
        public void addClickEvent(Context context, String objid, String tc, String ptc, String desp) {
        }

        @Override
        public void addCrashEvent(Context context, String logpath, long time) {
        }

        @Override
        public void updateErrorEventWithLogFile(long timestamp, String path) {
        }

        @Override
        public void doUpLoader(Context con, int pid, String strategy) {
        }

        @Override
        public CrashTime getCrashTime() {
            return null;
        }

        @Override
        public void postContact(Context context, M444Request reqDate, IOnResultCallback callback) {
        }
    }
}
