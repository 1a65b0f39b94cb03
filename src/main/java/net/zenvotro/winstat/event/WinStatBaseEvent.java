package net.zenvotro.winstat.event;

/**
 * What every stored statistics event has: its row id in the stat database (0 until it is stored
 * or read back), its type and its start time in milliseconds.
 */
public class WinStatBaseEvent {

    protected long mId;
    protected int mEventType;
    protected long mEventStartTime;

    public long getId() {
        return mId;
    }

    public int getEventType() {
        return mEventType;
    }

    public void setEventType(int eventType) {
        mEventType = eventType;
    }

    public long getEventStartTime() {
        return mEventStartTime;
    }

    public void setEventStartTime(long eventStartTime) {
        mEventStartTime = eventStartTime;
    }
}
