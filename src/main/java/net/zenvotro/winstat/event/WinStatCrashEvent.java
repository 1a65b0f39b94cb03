package net.zenvotro.winstat.event;

import android.content.Context;

/**
 * A crash: when it happened and the file its trace was written to.
 */
public class WinStatCrashEvent extends WinStatBaseEvent {

    public static final int TYPE_CRASH = 3;

    private String mLogPath;

    public WinStatCrashEvent(Context context, String logPath, long time) {
        mEventType = TYPE_CRASH;
        mEventStartTime = time;
        mLogPath = logPath;
    }

    public String getLogPath() {
        return mLogPath;
    }
}
