/*
 * Derives an entity's table name and checks the schema. It tests whether the table exists,
 * consulting a cache before sqlite_master, and whether the table's columns and declared types
 * equal the entity's fields and mapped types. Each database read takes the database from
 * DataBaseManager and releases it after closing its cursor.
 */
package net.zenvotro.winsqlitedb.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

import net.zenvotro.winbase.libadapter.windb.DBIgnoreKey;
import net.zenvotro.winbase.utils.UtilsClose;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.winsqlitedb.DataBaseManager;

public class UtilsTable {

    public static String getTableName(Class<?> cls) {

        // Dots become underscores before encoding; for example, com.app.User becomes com_app_User.
        return UtilsSecret.encrypt(cls.getName().replace('.', '_'));
    }

    public static boolean isTableExist(Class<?> cls) {
        WinLog.t();
        String tabname = UtilsTable.getTableName(cls);

        // Only a true result is cached here, so a missing table is looked up in sqlite_master on
        // every call until it appears. DeleteTableCommand writes false back after a drop.
        boolean isTableExist = UtilsCache.getTableExist(tabname);
        if (!isTableExist) {
            SQLiteDatabase db = DataBaseManager.getInstance().getDataBase();
            String sql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + tabname + "'";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    isTableExist = true;
                    UtilsCache.putTableExist(tabname, isTableExist);
                }
            }
            UtilsClose.close(cursor);
            DataBaseManager.getInstance().releaseDataBase();
        }
        return isTableExist;
    }

    /**
     * Returns true only when both maps hold the same names with the same type strings. An extra,
     * missing or retyped column on either side gives false.
     */
    public static boolean isTableMatchEntity(Class<?> cls
    ) {
        WinLog.t();
        HashMap<String, String> entityinfo = getObjectInfo(cls);

        HashMap<String, String> dbinfo = getTableInfo(cls);

        return entityinfo.equals(dbinfo);
    }

    private static HashMap<String, String> getTableInfo(Class<?> cls) {
        WinLog.t();
        String tabname = UtilsTable.getTableName(cls);
        HashMap<String, String> ret = new HashMap<String, String>();

        SQLiteDatabase database = DataBaseManager.getInstance().getDataBase();
        // 查询表结构
        Cursor cursor = database.rawQuery("pragma table_info( " + tabname + " )", null);

        while (cursor.moveToNext()) {

            int icolumnname = cursor.getColumnIndex("name");
            int icolumntype = cursor.getColumnIndex("type");

            String columnname = cursor.getString(icolumnname);
            String columntype = cursor.getString(icolumntype);

            // Columns whose declared type is null, empty or the text "null" are left out. Names
            // are decoded so they can be compared with the raw field names from getObjectInfo.
            if (columntype != null && !TextUtils.isEmpty(columntype) && !TextUtils.equals(columntype, "null")) {
                columnname = UtilsSecret.decrypt(columnname);
                ret.put(columnname, columntype);
            }
        }
        cursor.close();
        DataBaseManager.getInstance().releaseDataBase();

        return ret;
    }

    /**
     * Maps each raw, unencoded field name to the text of its mapped SQLite type, skipping fields
     * marked DBIgnoreKey. A class with no fields gives an empty map.
     */
    private static HashMap<String, String> getObjectInfo(Class cls) {
        WinLog.t();
        Field[] fields = UtilsReflect.getDeclaredFields(cls);

        HashMap<String, String> ret = new HashMap<String, String>();
        if (fields != null && fields.length > 0) {
            for (Field f : fields) {
                if (f.isAnnotationPresent(DBIgnoreKey.class)) {
                    continue;
                }
                String colname = f.getName();
                String dbtype = UtilsReflect.getFieldDataType(f.getType()).toString();
                if (dbtype != null) {
                    ret.put(colname, dbtype);
                }
            }
        }
        return ret;
    }
}
