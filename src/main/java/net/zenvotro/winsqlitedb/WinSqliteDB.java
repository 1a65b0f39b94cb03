package net.zenvotro.winsqlitedb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.Keep;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.zenvotro.winbase.libadapter.windb.DBException;
import net.zenvotro.winbase.libadapter.windb.IWinDB;
import net.zenvotro.winbase.libadapter.windb.SelectBuilderHelper;
import net.zenvotro.winbase.utils.UtilsClose;
import net.zenvotro.winsqlitedb.dbcommand.query.QueryTableCommand;
import net.zenvotro.winsqlitedb.dbcommand.table.AddTableColumnCommand;
import net.zenvotro.winsqlitedb.dbcommand.table.CreateTableCommand;
import net.zenvotro.winsqlitedb.helper.SQLStringHelper;
import net.zenvotro.winsqlitedb.utils.UtilsObject;
import net.zenvotro.winsqlitedb.utils.UtilsReflect;
import net.zenvotro.winsqlitedb.utils.UtilsSecret;
import net.zenvotro.winsqlitedb.utils.UtilsTable;

/**
 * IWinDB on SQLite, found by WinDbHelper by name. A database error comes back as DBException.
 */
@Keep
public class WinSqliteDB implements IWinDB {

    @Override
    public long insert(Object object) throws DBException, IllegalAccessException {
        Class<?> cls = object.getClass();
        try {
            prepareTable(cls);
            List<String> columns = new ArrayList<String>();
            List<Object> args = new ArrayList<Object>();
            split(UtilsObject.getContantValues(object), columns, args);
            SQLiteStatement statement = UtilsObject.createSqliteStatement(
                    SQLStringHelper.insertSql(UtilsTable.getTableName(cls), columns), args);
            try {
                return statement.executeInsert();
            } finally {
                statement.close();
                DataBaseManager.getInstance().releaseDataBase();
            }
        } catch (SQLiteException e) {
            throw new DBException(e.getMessage());
        }
    }

    @Override
    public long update(Object object) throws DBException, IllegalAccessException {
        return update(object.getClass(), object, byPrimaryKey(object));
    }

    @Override
    public long update(Class cls, Object object, SelectBuilderHelper selectBuilderHelper) throws DBException, IllegalAccessException {
        try {
            prepareTable(cls);
            List<String> columns = new ArrayList<String>();
            List<Object> args = new ArrayList<Object>();
            split(UtilsObject.getContantValues(object), columns, args);
            if (columns.isEmpty()) {
                return 0;
            }
            String selection = null;
            if (selectBuilderHelper != null) {
                selection = selectBuilderHelper.getSelection();
                addArgs(args, selectBuilderHelper.getSelectArgs());
            }
            return execute(SQLStringHelper.updateSql(UtilsTable.getTableName(cls), columns, selection), args);
        } catch (SQLiteException e) {
            throw new DBException(e.getMessage());
        }
    }

    @Override
    public long delete(Object object) throws DBException {
        return delete(object.getClass(), byPrimaryKey(object));
    }

    @Override
    public long delete(Class cls, SelectBuilderHelper selectBuilderHelper) throws DBException {
        try {
            if (!UtilsTable.isTableExist(cls)) {
                return 0;
            }
            String selection = null;
            List<Object> args = new ArrayList<Object>();
            if (selectBuilderHelper != null) {
                selection = selectBuilderHelper.getSelection();
                addArgs(args, selectBuilderHelper.getSelectArgs());
            }
            return execute(SQLStringHelper.deleteSql(UtilsTable.getTableName(cls), selection), args);
        } catch (SQLiteException e) {
            throw new DBException(e.getMessage());
        }
    }

    @Override
    public List query(Class cls, SelectBuilderHelper selectBuilderHelper) throws DBException, IllegalAccessException, NoSuchFieldException, InstantiationException {
        try {
            return new QueryTableCommand(cls, selectBuilderHelper).execute();
        } catch (SQLiteException e) {
            throw new DBException(e.getMessage());
        }
    }

    @Override
    public String encrypt(String column) {
        return UtilsSecret.encrypt(column);
    }

    /**
     * Makes the table on first use, and adds the columns of fields the record class has gained
     * since the table was made.
     */
    private void prepareTable(Class<?> cls) throws DBException {
        if (!UtilsTable.isTableExist(cls)) {
            new CreateTableCommand(cls).execute();
        } else if (!UtilsTable.isTableMatchEntity(cls)) {
            Cursor cursor = DataBaseManager.getInstance().getDataBase().rawQuery(
                    "SELECT * FROM " + UtilsTable.getTableName(cls) + " LIMIT 0", null);
            Set<String> stored = new HashSet<String>(Arrays.asList(cursor.getColumnNames()));
            UtilsClose.close(cursor);
            DataBaseManager.getInstance().releaseDataBase();
            List<Field> missing = new ArrayList<Field>();
            for (Field f : UtilsReflect.getDeclaredFields(cls)) {
                if (!UtilsReflect.isIgnoreField(f) && !stored.contains(UtilsSecret.encrypt(f.getName()))) {
                    missing.add(f);
                }
            }
            new AddTableColumnCommand(cls, missing.toArray(new Field[missing.size()])).execute();
        }
    }

    private SelectBuilderHelper byPrimaryKey(Object object) throws DBException {
        String[] primaryKey = UtilsObject.getPrimaryKeyString(object);
        return new SelectBuilderHelper.Builder()
                .setSelection(encrypt(primaryKey[0]) + "=?")
                .setSelectArgs(new String[]{primaryKey[1]})
                .build();
    }

    private static void split(ContentValues cv, List<String> columns, List<Object> args) {
        for (Map.Entry<String, Object> entry : cv.valueSet()) {
            columns.add(entry.getKey());
            args.add(entry.getValue());
        }
    }

    private static void addArgs(List<Object> args, String[] selectArgs) {
        if (selectArgs != null) {
            args.addAll(Arrays.asList(selectArgs));
        }
    }

    private static long execute(String sql, List<Object> args) {
        SQLiteStatement statement = UtilsObject.createSqliteStatement(sql, args);
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
            DataBaseManager.getInstance().releaseDataBase();
        }
    }
}
