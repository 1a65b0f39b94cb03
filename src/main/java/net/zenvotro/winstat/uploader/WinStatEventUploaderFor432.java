package net.zenvotro.winstat.uploader;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.utils.UtilsFile;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.winstat.db.WinStatDBOperator;
import net.zenvotro.winstat.event.WinStatCrashEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the trace of the last stored crash through protocol 432 (POST, info {"starttime","path"},
 * the trace file as the file part) when the strategy's network allows.
 */
public class WinStatEventUploaderFor432 extends WinStatEventUploader {

    public WinStatEventUploaderFor432(Context con, int pid, String strategy) {
        super(con, pid, strategy);
    }

    @Override
    public void uploadEvent() {
        if (!mUploadStrategy.readyToUpdaload()) {
            return;
        }
        Cursor cursor = WinStatDBOperator.getInstance(mContext).getAllCrashEvents();
        if (cursor == null) {
            return;
        }
        initEvents(cursor);
        cursor.close();
        if (mEvents.isEmpty()) {
            return;
        }
        WinStatCrashEvent crash = (WinStatCrashEvent) mEvents.get(mEvents.size() - 1);
        if (TextUtils.isEmpty(crash.getLogPath()) || !new File(crash.getLogPath()).isFile()) {
            return;
        }
        try {
            CrashProtocol protocol = new CrashProtocol(mContext, crash,
                    UtilsFile.readFileUTF8(new File(crash.getLogPath())).getBytes("UTF-8"));
            protocol.setCallback(this);
            mWinProtocol = protocol;
            protocol.sendRequest(true);
        } catch (IOException e) {
            WinLog.e(e);
        }
    }

    @Override
    public void initEvents(Cursor cursor) {
        while (cursor.moveToNext()) {
            mEvents.add(new WinStatCrashEvent(mContext,
                    cursor.getString(cursor.getColumnIndex(WinStatDBOperator.CRASH_LOG_PATH)),
                    Long.parseLong(cursor.getString(cursor.getColumnIndex(WinStatDBOperator.EVENT_START_TIME)))));
        }
    }

    @Override
    public void onProtocolResult(int pid, Response response, String userData) {
        WinLog.t(TAG, "crash trace uploaded", response.mError);
    }

    private static class CrashProtocol extends WinProtocolBase {
        private WinStatCrashEvent mCrash;
        private byte[] mTrace;

        CrashProtocol(Context context, WinStatCrashEvent crash, byte[] trace) {
            super(context);
            PID = 432;
            mCrash = crash;
            mTrace = trace;
        }

        @Override
        public String getRequestInfo() {
            JSONObject obj = new JSONObject();
            try {
                obj.put("starttime", mCrash.getEventStartTime());
                obj.put("path", mCrash.getLogPath());
            } catch (JSONException e) {
                WinLog.e(e);
            }
            return obj.toString();
        }

        @Override
        public int getProtocalType() {
            return POST;
        }

        @Override
        public byte[] getPostFile() {
            return mTrace;
        }

        @Override
        public void onResult(int pid, Response response, String userData) {
        }
    }
}
