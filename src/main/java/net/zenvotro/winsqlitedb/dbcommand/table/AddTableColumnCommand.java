/*
 * Adds one column per given field to an entity's table, running one ALTER TABLE statement for each
 * field.
 */
package net.zenvotro.winsqlitedb.dbcommand.table;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

import net.zenvotro.winsqlitedb.DataBaseManager;
import net.zenvotro.winsqlitedb.dbcommand.IDBCommand;
import net.zenvotro.winsqlitedb.utils.UtilsReflect;
import net.zenvotro.winsqlitedb.utils.UtilsSecret;
import net.zenvotro.winsqlitedb.utils.UtilsTable;

/**
 * 添加表字段
 */

public class AddTableColumnCommand implements IDBCommand {

    private Class mCls;
    private Field[] mColumns;

    public AddTableColumnCommand(Class cls, Field... column) {
        mCls = cls;
        mColumns = column;
    }

    @Override
    public Object execute() {

        for (Field f : mColumns) {

            // The column name goes through UtilsSecret.encrypt, the same step getContantValues
            // applies to its keys, so the new column matches the names later written and read. If
            // no fields are passed, no statement runs.
            String alterSql = "alter table " + UtilsTable.getTableName(mCls) + " add column " + UtilsSecret.encrypt(f.getName()) + " " + UtilsReflect.getFieldDataType(f.getType()).toString();
            SQLiteDatabase database = DataBaseManager.getInstance().getDataBase();
            database.execSQL(alterSql);
            DataBaseManager.getInstance().releaseDataBase();
        }
        return null;
    }
}
