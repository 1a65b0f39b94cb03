/*
 * Runs a SELECT for one entity class and turns each returned row into a new instance of that
 * class, or creates the table when it is missing. The table name comes from UtilsTable, the query
 * clauses from a SelectBuilderHelper, and row mapping from UtilsObject.cursor2Entity.
 * cursor2Entity also closes the cursor and releases the database taken here, so no release follows
 * the query in this method.
 */
package net.zenvotro.winsqlitedb.dbcommand.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.libadapter.windb.DBException;
import net.zenvotro.winbase.libadapter.windb.SelectBuilderHelper;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.winsqlitedb.DataBaseManager;
import net.zenvotro.winsqlitedb.dbcommand.IDBCommand;
import net.zenvotro.winsqlitedb.dbcommand.table.CreateTableCommand;
import net.zenvotro.winsqlitedb.utils.UtilsObject;
import net.zenvotro.winsqlitedb.utils.UtilsTable;

public class QueryTableCommand<T> implements IDBCommand<List<T>> {

    private SelectBuilderHelper mSelectHelp;
    private Class<T> mCls;

    public QueryTableCommand(Class<T> cls, SelectBuilderHelper selectBuilderHelper) {
        mSelectHelp = selectBuilderHelper;
        mCls = cls;
    }

    @Override
    public List<T> execute() throws DBException, IllegalAccessException, NoSuchFieldException, InstantiationException, SQLiteException {
        List<T> objList = new ArrayList<>();

        if (UtilsTable.isTableExist(mCls)) {

            // A null helper is replaced with one built from the Builder's defaults, so every
            // clause below can still be read from it.
            if (mSelectHelp == null) {
                mSelectHelp = new SelectBuilderHelper.Builder().build();
            }
            SQLiteDatabase database = DataBaseManager.getInstance().getDataBase();

            String table = UtilsTable.getTableName(mCls);
            String selection = mSelectHelp.getSelection();
            WinLog.t();
            Cursor cursor = database.query(mSelectHelp.getDistinct(), table, mSelectHelp.getColumns(), selection,
                    mSelectHelp.getSelectArgs(), mSelectHelp.getGroupBy(), mSelectHelp.getHaving(), mSelectHelp.getOrderBy(), mSelectHelp.getLimit());
            WinLog.t();
            objList = UtilsObject.cursor2Entity(mCls, cursor);

        } else {
            // With no table there is nothing to read, so the table is created and the empty list
            // made at the start is returned.
            new CreateTableCommand(mCls).execute();
        }

        return objList;
    }
}
