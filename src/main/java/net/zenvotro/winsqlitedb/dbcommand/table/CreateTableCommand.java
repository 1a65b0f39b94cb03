package net.zenvotro.winsqlitedb.dbcommand.table;

import android.database.sqlite.SQLiteDatabase;

import net.zenvotro.winbase.libadapter.windb.DBException;
import net.zenvotro.winsqlitedb.DataBaseManager;
import net.zenvotro.winsqlitedb.dbcommand.IDBCommand;
import net.zenvotro.winsqlitedb.helper.SQLStringHelper;
import net.zenvotro.winsqlitedb.utils.UtilsCache;
import net.zenvotro.winsqlitedb.utils.UtilsTable;

/**
 * 创建表
 */

public class CreateTableCommand implements IDBCommand<Long> {

    private Class<?> mCls;

    public CreateTableCommand(Class<?> cls) {
        mCls = cls;
    }

    @Override
    public Long execute() throws DBException {
        String createTableSql = SQLStringHelper.createTablesql(mCls);
        SQLiteDatabase database = DataBaseManager.getInstance().getDataBase();
        try {
            database.execSQL(createTableSql);
        } finally {
            DataBaseManager.getInstance().releaseDataBase();
        }
        UtilsCache.putTableExist(UtilsTable.getTableName(mCls), true);
        return null;
    }
}
