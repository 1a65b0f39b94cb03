package net.zenvotro.component.protocol.datamodle;

/**
 * Values kept for the life of the process. The message box's last access time is 0 until the
 * box has been opened, so every message counts as new before that.
 */
public class DataCache {

    private static final DataCache INSTANCE = new DataCache();

    private long mAccessMsgBoxTime;

    private DataCache() {
    }

    public static DataCache getInstance() {
        return INSTANCE;
    }

    public long getAccessMsgBoxTime() {
        return mAccessMsgBoxTime;
    }
}
