package net.zenvotro.winbase.libadapter.winstat;

import android.app.Activity;
import android.content.Context;

import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.protocol.datemodel.M444Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Usage statistics: page views, clicks and crashes are stored on the device and uploaded in
 * batches.
 */
public interface IWinStat {

    void addClientViewEvent(Activity act, WinStatHelper.Event eventinfo);

    void addViewEvent(Context context, WinStatHelper.Event eventinfo);

    void addClickEvent(Context context, WinStatHelper.Event eventinfo);

    void addClickEvent(Context context, String objid, String tc, String ptc);

    void addClickEvent(Context context, String objid, String tc, String ptc, String desp, JSONObject extras);

    void addClickEvent(String objid, String tc, String ptc, String desp, JSONObject extras);

    void addClickEvent(String objid, String tc, String ptc, String desp, JSONArray extras);

    void addClickEvent(String objid, String tc, String ptc, String desp);

    void addClickEvent(Context context, String objid, String desp);

    void addClickEvent(Context context, String objid, String tc, String ptc, String desp);

    void addCrashEvent(Context context, String logpath, long time);

    void updateErrorEventWithLogFile(long timestamp, String path);

    void doUpLoader(Context con, int pid, String strategy);

    /**
     * @return the last stored crash, or null when there is none
     */
    WinStatHelper.CrashTime getCrashTime();

    void postContact(Context context, M444Request reqDate, IOnResultCallback callback);
}
