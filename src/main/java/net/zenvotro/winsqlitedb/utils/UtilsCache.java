package net.zenvotro.winsqlitedb.utils;

import java.util.HashMap;

/**
 * Remembers which tables are known to exist, so the schema is not asked on every call.
 */
public class UtilsCache {

    private static final HashMap<String, Boolean> mTableExist = new HashMap<String, Boolean>();

    public static synchronized boolean getTableExist(String tableName) {
        Boolean exist = mTableExist.get(tableName);
        return exist != null && exist;
    }

    public static synchronized void putTableExist(String tableName, boolean exist) {
        mTableExist.put(tableName, exist);
    }
}
