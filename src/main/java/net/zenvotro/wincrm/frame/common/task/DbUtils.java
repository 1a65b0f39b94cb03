/*
 * Wraps the shared database from WinDbHelper.getWinDB() with insert, update, delete and query
 * calls for one entity type. Each method catches the reflection and database exceptions those
 * calls declare, logs them, and returns DB_OPRATION_ERROR, or null for query. Callers must
 * therefore check return values rather than catch exceptions.
 */
package net.zenvotro.wincrm.frame.common.task;

import java.util.List;

import net.zenvotro.winbase.libadapter.windb.DBException;
import net.zenvotro.winbase.libadapter.windb.SelectBuilderHelper;
import net.zenvotro.winbase.libadapter.windb.WinDbHelper;
import net.zenvotro.winbase.winlog.WinLog;

public class DbUtils<T> {
    /**
     * Returned by every write method when the database call throws; any other value is whatever
     * the database call returned.
     */
    public static final long DB_OPRATION_ERROR = -1;

    /**
     * Returns the database's insert result, or -1 when the insert throws.
     */
    public long save(T dbEntity) {
        try {
            return WinDbHelper.getWinDB().insert(dbEntity);
        } catch (DBException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (NoSuchFieldException e) {
            WinLog.e(e);
        } catch (InstantiationException e) {
            WinLog.e(e);
        }

        return DB_OPRATION_ERROR;
    }

    public long update(T dbEntity) {
        try {
            return WinDbHelper.getWinDB().update(dbEntity);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (DBException e) {
            WinLog.e(e);
        } catch (InstantiationException e) {
            WinLog.e(e);
        } catch (NoSuchFieldException e) {
            WinLog.e(e);
        }

        return DB_OPRATION_ERROR;
    }

    /**
     * The entity's runtime class is passed together with the entity and the selection.
     */
    public long updateBySelection(T dbEntity, SelectBuilderHelper selectBuilderHelper) {
        try {
            return WinDbHelper.getWinDB().update(dbEntity.getClass(), dbEntity, selectBuilderHelper);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InstantiationException e) {
            WinLog.e(e);
        } catch (DBException e) {
            WinLog.e(e);
        } catch (NoSuchFieldException e) {
            WinLog.e(e);
        }
        return DB_OPRATION_ERROR;
    }

    public long delete(T dbEntity) {
        try {
            return WinDbHelper.getWinDB().delete(dbEntity);
        } catch (DBException e) {
            WinLog.e(e);
        } catch (NoSuchFieldException e) {
            WinLog.e(e);
        } catch (InstantiationException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        }

        return DB_OPRATION_ERROR;
    }

    /**
     * Here the entity supplies only its runtime class; its field values are not passed to the
     * database, so rows are picked by the selection.
     */
    public long delete(T dbEntity, SelectBuilderHelper selectBuilderHelper) {
        try {
            return WinDbHelper.getWinDB().delete(dbEntity.getClass(), selectBuilderHelper);
        } catch (DBException e) {
            WinLog.e(e);
        } catch (NoSuchFieldException e) {
            WinLog.e(e);
        } catch (InstantiationException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        }

        return DB_OPRATION_ERROR;
    }

    /**
     * Makes the same call as the two-argument delete above.
     */
    public long deleteAll(T dbEntity, SelectBuilderHelper selectBuilderHelper) {
        try {
            return WinDbHelper.getWinDB().delete(dbEntity.getClass(), selectBuilderHelper);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InstantiationException e) {
            WinLog.e(e);
        } catch (DBException e) {
            WinLog.e(e);
        } catch (NoSuchFieldException e) {
            WinLog.e(e);
        }
        return DB_OPRATION_ERROR;
    }

    /**
     * Returns null, not an empty list, when the query throws, so callers must null-check before
     * iterating.
     */
    public List<T> query(T dbEntity, SelectBuilderHelper selectBuilderHelper){
        try {
            return WinDbHelper.getWinDB().query(dbEntity.getClass(), selectBuilderHelper);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (NoSuchFieldException e) {
            WinLog.e(e);
        } catch (InstantiationException e) {
            WinLog.e(e);
        } catch (DBException e) {
            WinLog.e(e);
        }
        return null;
    }
}
