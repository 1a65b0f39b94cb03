/*
 * Drops an entity's table if it exists and records in the table-exists cache that it is gone.
 */
package net.zenvotro.winsqlitedb.dbcommand.table;

import android.database.sqlite.SQLiteDatabase;

import net.zenvotro.winsqlitedb.DataBaseManager;
import net.zenvotro.winsqlitedb.dbcommand.IDBCommand;
import net.zenvotro.winsqlitedb.helper.SQLStringHelper;
import net.zenvotro.winsqlitedb.utils.UtilsCache;
import net.zenvotro.winsqlitedb.utils.UtilsTable;

/**
 * 删除缓存表
 */

public class DeleteTableCommand implements IDBCommand {

    private Class<?> mCls;

    public DeleteTableCommand(Class<?> cls) {
        mCls = cls;
    }

    @Override
    public Object execute() {
        if (UtilsTable.isTableExist(mCls)) {
            String dropTableSql = SQLStringHelper.deleteTablesql(mCls);
            SQLiteDatabase database = DataBaseManager.getInstance().getDataBase();
            database.execSQL(dropTableSql);
            DataBaseManager.getInstance().releaseDataBase();
            // This reset matters because isTableExist trusts a cached true without checking
            // sqlite_master, so a stale entry would report the dropped table as still present.
            UtilsCache.putTableExist(UtilsTable.getTableName(mCls), false);
        }
        return null;
    }
}
