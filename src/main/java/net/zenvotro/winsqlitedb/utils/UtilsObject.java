/*
 * Converts between entity objects and SQLite data by reflection. Rows from a Cursor become new
 * instances, objects become ContentValues keyed by encoded field names, and argument lists become
 * bound SQLiteStatements. Field names pass through UtilsSecret.encrypt when written and decrypt
 * when read, so column names and field names line up. Types with no direct SQLite mapping fall
 * back to Java serialization: object2Byte writes the blob and byte2Object reads it back.
 */
package net.zenvotro.winsqlitedb.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.zenvotro.winbase.libadapter.windb.DBException;
import net.zenvotro.winbase.utils.UtilsClose;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.winsqlitedb.DataBaseManager;

public class UtilsObject {

    /**
     * Builds one object from the cursor's current row without moving the cursor. Each non-null
     * column is matched to a declared field by its decoded name and set according to that field's
     * Java type. Null columns and columns with no matching field leave the new instance's default
     * values in place.
     */
    public static <T> T buildObject(Class<T> cls, Cursor cursor) throws InstantiationException, IllegalAccessException {
        WinLog.t(UtilsDate.getNow());
        T object = UtilsReflect.newInstance(cls);

        WinLog.t(UtilsDate.getNow());
        int cloumns = cursor.getColumnCount();

        for (int i = 0; i < cloumns; i++) {
            if (cursor.isNull(i)) {
                continue;
            }
            String name = cursor.getColumnName(i);
            WinLog.t(UtilsDate.getNow());
            // Column names are stored encoded, so they must be decoded here; otherwise the field
            // lookup would search for the encoded name.
            name = UtilsSecret.decrypt(name);
            WinLog.t(UtilsDate.getNow());
            Field field = UtilsReflect.getDeclaredField(cls, name);
            if (field == null) {
                continue;
            }
            Class<?> type = field.getType();
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            if (type == String.class) {
                field.set(object, cursor.getString(i));
            } else if (type == double.class || type == Double.class) {
                field.set(object, cursor.getDouble(i));
            } else if (type == float.class || type == Float.class) {
                field.set(object, cursor.getFloat(i));
            } else if (type == long.class || type == Long.class) {
                field.set(object, cursor.getLong(i));
            } else if (type == int.class || type == Integer.class) {
                field.set(object, cursor.getInt(i));
            } else if (type == byte.class || type == Byte.class) {

                // The byte is read as text and parsed. Non-numeric text or a value outside
                // -128..127 throws NumberFormatException, which is only printed, so the field
                // keeps its default.
                String str = cursor.getString(i);
                try {
                    field.set(object, Byte.parseByte(str));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (type == short.class || type == Short.class) {
                field.set(object, cursor.getShort(i));
            } else if (type == byte[].class) {
                byte[] blob = cursor.getBlob(i);
                field.set(object, blob);
            } else if (type == boolean.class || type == Boolean.class) {
                // Booleans are held as integers: 0 gives false, and any other value, such as 1 or
                // 5, gives true.
                int boolValue = cursor.getInt(i);
                field.set(object, boolValue == 0 ? false : true);
            } else if (type == Date.class) {
                // Dates are stored as epoch milliseconds, the same value getContantValues writes
                // from Date.getTime.
                long dateTime = cursor.getLong(i);
                field.set(object, new Date(dateTime));
            } else {
                // Any other type is read as a serialized blob. If deserialization fails,
                // byte2Object returns null and the field is set to null.
                byte[] blob = cursor.getBlob(i);
                field.set(object, byte2Object(blob));
            }

            WinLog.t(UtilsDate.getNow());
        }
        return object;
    }

    /**
     * Collects the object's fields into ContentValues keyed by encoded field name. Fields that
     * UtilsReflect reports as ignored or as auto-added primary keys are left out. Fields holding
     * null are also skipped, so their columns are absent from the result.
     */
    public static ContentValues getContantValues(Object object
    ) throws IllegalAccessException, DBException {

        Class<?> cls = object.getClass();
        ContentValues cv = new ContentValues();

        Field[] fields = UtilsReflect.getDeclaredFields(cls);
        for (Field f : fields) {
            if (UtilsReflect.isIgnoreField(f) || UtilsReflect.isAutoAddPrimaryKey(f)) {
                continue;
            }

            Object valueObj = UtilsReflect.getFieldValue(object, f);
            if (valueObj == null) {
                continue;
            }
            String key = f.getName();
            WinLog.t(UtilsDate.getNow());
            // This is the same encoding UtilsTable uses for table names, and buildObject reverses
            // it when reading. For example, a field named count is stored under its encoded form
            // and decoded back to count.
            key = UtilsSecret.encrypt(key);
            WinLog.t(UtilsDate.getNow());
            if (valueObj instanceof String) {
                cv.put(key, String.valueOf(valueObj));
            } else if (valueObj instanceof Double || valueObj.getClass() == double.class) {
                cv.put(key, Double.valueOf(String.valueOf(valueObj)));
            } else if (valueObj instanceof Float || valueObj.getClass() == float.class) {
                cv.put(key, Float.valueOf(String.valueOf(valueObj)));
            } else if (valueObj instanceof Long || valueObj.getClass() == long.class) {
                cv.put(key, Long.valueOf(String.valueOf(valueObj)));
            } else if (valueObj instanceof Integer || valueObj.getClass() == int.class) {
                cv.put(key, Integer.valueOf(String.valueOf(valueObj)));
            } else if (valueObj instanceof Short || valueObj.getClass() == short.class) {
                cv.put(key, Short.valueOf(String.valueOf(valueObj)));
            } else if (valueObj instanceof Byte || valueObj.getClass() == byte.class) {
                cv.put(key, Byte.valueOf(String.valueOf(valueObj)));
            } else if (valueObj instanceof Boolean || valueObj.getClass() == boolean.class) {
                cv.put(key, Boolean.valueOf(String.valueOf(valueObj)));
            } else if (valueObj instanceof byte[]) {
                cv.put(key, (byte[]) valueObj);
            } else if (valueObj instanceof Date) {
                cv.put(key, ((Date) valueObj).getTime());
            } else {
                // Values of other types are serialized. object2Byte returns null when writing
                // fails, for example for a class that is not Serializable, and that case is raised
                // here as a DBException naming the field.
                byte[] bytes = object2Byte(valueObj);
                if (bytes == null) {
                    throw new DBException(cls.getSimpleName() + " : " + f.getName() + " field can not be serialized");
                }
                cv.put(key, bytes);
            }
        }
        return cv;
    }

    /**
     * Returns the primary key field's plain name and its value as text; for example, a Long field
     * id holding 42 gives {"id", "42"}. It throws DBException when there is no primary field, when
     * its value is null, when the type is not String, Long, Integer or Short, or when reading it
     * raises IllegalAccessException.
     */
    public static String[] getPrimaryKeyString(Object object) throws DBException {
        Field f = UtilsReflect.getPrimaryField(object);
        if (f == null) {
            throw new DBException(object.getClass().getSimpleName() + " class must has primaryField");
        }
        try {
            WinLog.t();
            Object vaObj = UtilsReflect.getFieldValue(object, f);
            if (vaObj == null) {
                throw new DBException(object.getClass().getSimpleName() + " : " + f.getName() + " primary field can not be null");
            }

            String valueStr = null;
            if (vaObj instanceof String) {

                valueStr = String.valueOf(vaObj);
            } else if (vaObj instanceof Long || vaObj.getClass() == long.class) {

                valueStr = String.valueOf(vaObj);
            } else if (vaObj instanceof Integer || vaObj.getClass() == int.class) {

                valueStr = String.valueOf(vaObj);
            } else if (vaObj instanceof Short || vaObj.getClass() == short.class) {

                valueStr = String.valueOf(vaObj);
            } else {

                throw new DBException(object.getClass().getSimpleName() + " : " + UtilsSecret.decrypt(f.getName()) + " invalid type");
            }

            WinLog.t();

            // Unlike the ContentValues keys, the name returned here is not encoded.
            return new String[]{f.getName(), valueStr};
        } catch (IllegalAccessException e) {
            WinLog.e(e);
            throw new DBException(object.getClass().getSimpleName() + " : " + f.getName() + " must has fieldValue");
        }
    }

    /**
     * Walks the cursor from its first row to its end, building one object per row. Afterwards it
     * closes the cursor and releases the database, including when the cursor is null or empty. A
     * caller that took the database to run the query must not release it again.
     */
    public static <T> List cursor2Entity(Class<T> cls, Cursor cursor) throws IllegalAccessException, InstantiationException {
        List<T> objList = new ArrayList<>();
        WinLog.t();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    WinLog.t(UtilsDate.getNow());
                    T object = UtilsObject.buildObject(cls, cursor);
                    WinLog.t(UtilsDate.getNow());
                    objList.add(object);
                    cursor.moveToNext();
                    WinLog.t(UtilsDate.getNow());
                }
            }
        }
        UtilsClose.close(cursor);
        DataBaseManager.getInstance().releaseDataBase();
        WinLog.t();
        return objList;
    }

    /**
     * Reads one Java-serialized object from the bytes. An IOException or an unknown class is
     * printed and null is returned; both streams are closed in every case.
     */
    public static Object byte2Object(byte[] bytes) {
        Object object = null;

        WinLog.t(UtilsDate.getNow());
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bis);
            object = ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        WinLog.t(UtilsDate.getNow());
        return object;
    }

    /**
     * Java-serializes the object into a new byte array. On an IOException, which includes
     * NotSerializableException, it returns null instead of throwing.
     */
    public static byte[] object2Byte(Object object) {
        byte[] bytes = null;
        WinLog.t();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bo);
            oos.writeObject(object);
            oos.flush();
            bytes = bo.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            WinLog.t();
        }
        return bytes;
    }

    /**
     * Compiles the SQL on the shared database and binds each argument at its list index plus one,
     * because SQLite parameters count from 1. The database is not released here, so releasing it,
     * like handling the statement, is up to the caller.
     */
    public static SQLiteStatement createSqliteStatement(String wsql, List<Object> args) {
        SQLiteDatabase database = DataBaseManager.getInstance().getDataBase();
        SQLiteStatement prog = database.compileStatement(wsql);

        int size = args.size();
        for (int p = 0; p < size; p++) {
            Object arg = args.get(p);
            // Float and Double bind as doubles and every other Number as a long. For example, args
            // [null, 2.5f, 7, true] bind null, 2.5, 7 and 1 at positions 1 to 4.
            if (arg == null) {
                prog.bindNull(p + 1);

            } else if (arg instanceof Double || arg instanceof Float) {
                prog.bindDouble(p + 1, ((Number) arg).doubleValue());

            } else if (arg instanceof Number) {
                prog.bindLong(p + 1, ((Number) arg).longValue());

            } else if (arg instanceof Boolean) {
                Boolean bool = (Boolean) arg;

                if (bool) {
                    prog.bindLong(p + 1, 1);
                } else {
                    prog.bindLong(p + 1, 0);
                }

            } else if (arg instanceof byte[]) {
                prog.bindBlob(p + 1, (byte[]) arg);
            } else if (arg instanceof String) {
                prog.bindString(p + 1, arg.toString());
            } else {
                // Anything else, such as a Date or a list, is bound as a serialized blob.
                prog.bindBlob(p + 1, UtilsObject.object2Byte(arg));
            }
        }
        return prog;
    }
}
