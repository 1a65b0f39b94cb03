package net.zenvotro.winsqlitedb.helper;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.List;

import net.zenvotro.winbase.libadapter.windb.DBException;
import net.zenvotro.winsqlitedb.utils.UtilsReflect;
import net.zenvotro.winsqlitedb.utils.UtilsSecret;
import net.zenvotro.winsqlitedb.utils.UtilsTable;

/**
 * Builds the statements of the record store. Table and column names are the UtilsSecret codes:
 * Base64 of Base64 text, so only letters, digits and '_' (for '='), never a digit first, which
 * SQL takes as plain names. Values never enter the text: each one is a "?".
 */
public class SQLStringHelper {

    public static String createTablesql(Class<?> cls) throws DBException {
        StringBuilder columns = new StringBuilder();
        for (Field f : UtilsReflect.getDeclaredFields(cls)) {
            if (UtilsReflect.isIgnoreField(f)) {
                continue;
            }
            if (columns.length() > 0) {
                columns.append(", ");
            }
            columns.append(UtilsSecret.encrypt(f.getName())).append(' ')
                    .append(UtilsReflect.getFieldDataType(f.getType()).toString());
            if (UtilsReflect.isPrimaryField(f)) {
                columns.append(" PRIMARY KEY");
                if (UtilsReflect.isAutoAddPrimaryKey(f)) {
                    columns.append(" AUTOINCREMENT");
                }
            }
        }
        if (columns.length() == 0) {
            throw new DBException(cls.getSimpleName() + " has no field to store");
        }
        return "CREATE TABLE IF NOT EXISTS " + UtilsTable.getTableName(cls) + " (" + columns + ")";
    }

    public static String deleteTablesql(Class<?> cls) {
        return "DROP TABLE IF EXISTS " + UtilsTable.getTableName(cls);
    }

    /**
     * @param columns the stored (encoded) column names, in the order of their values
     */
    public static String insertSql(String table, List<String> columns) {
        if (columns.isEmpty()) {
            return "INSERT INTO " + table + " DEFAULT VALUES";
        }
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (String c : columns) {
            if (names.length() > 0) {
                names.append(',');
                marks.append(',');
            }
            names.append(c);
            marks.append('?');
        }
        return "INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")";
    }

    public static String updateSql(String table, List<String> columns, String selection) {
        StringBuilder sets = new StringBuilder();
        for (String c : columns) {
            if (sets.length() > 0) {
                sets.append(',');
            }
            sets.append(c).append("=?");
        }
        return "UPDATE " + table + " SET " + sets + where(selection);
    }

    public static String deleteSql(String table, String selection) {
        return "DELETE FROM " + table + where(selection);
    }

    private static String where(String selection) {
        return TextUtils.isEmpty(selection) ? "" : " WHERE " + selection;
    }
}
