package net.zenvotro.winbase.libadapter.windb;

import net.zenvotro.winbase.winlog.WinLog;

public class WinDbHelper {
    /**
     * Looked up by name, so this module has no compile-time link to that class.
     */
    private static final String CLS_NAME = "net.zenvotro.winsqlitedb.WinSqliteDB";
    private static IWinDB mWinDB = null;

    /**
     * One instance for the process; null when the implementation cannot be found or built.
     */
    public static synchronized IWinDB getWinDB() {
        if (mWinDB == null) {
            try {
                mWinDB = (IWinDB) Class.forName(CLS_NAME).newInstance();
            } catch (Exception e) {
                WinLog.e(e);
            }
        }
        return mWinDB;
    }
}
