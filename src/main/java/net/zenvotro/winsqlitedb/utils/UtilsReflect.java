package net.zenvotro.winsqlitedb.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.zenvotro.winbase.libadapter.windb.DBIgnoreKey;

/**
 * Field access for record classes. A record's stored fields are its own declared fields that are
 * neither static, transient nor synthetic. The field named "_id" is the primary field; an integer
 * "_id" is numbered by the database itself.
 */
public class UtilsReflect {

    public static final String PRIMARY_KEY = "_id";

    public static <T> T newInstance(Class<T> cls) throws InstantiationException, IllegalAccessException {
        return cls.newInstance();
    }

    public static Field[] getDeclaredFields(Class<?> cls) {
        List<Field> fields = new ArrayList<Field>();
        for (Field f : cls.getDeclaredFields()) {
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                continue;
            }
            fields.add(f);
        }
        return fields.toArray(new Field[fields.size()]);
    }

    /**
     * @return the stored field of that name, or null
     */
    public static Field getDeclaredField(Class<?> cls, String name) {
        for (Field f : getDeclaredFields(cls)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    /**
     * The column type for a field type, in the form UtilsObject writes and reads it.
     */
    public static Object getFieldDataType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        } else if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        return "BLOB";
    }

    public static boolean isIgnoreField(Field f) {
        return f.isAnnotationPresent(DBIgnoreKey.class);
    }

    public static boolean isPrimaryField(Field f) {
        return PRIMARY_KEY.equals(f.getName()) && !isIgnoreField(f);
    }

    public static boolean isAutoAddPrimaryKey(Field f) {
        Class<?> type = f.getType();
        return isPrimaryField(f) && (type == long.class || type == Long.class || type == int.class || type == Integer.class);
    }

    public static Object getFieldValue(Object object, Field f) throws IllegalAccessException {
        if (!f.isAccessible()) {
            f.setAccessible(true);
        }
        return f.get(object);
    }

    /**
     * @return the record's primary field, or null when its class has none
     */
    public static Field getPrimaryField(Object object) {
        Field f = getDeclaredField(object.getClass(), PRIMARY_KEY);
        if (f != null && isPrimaryField(f)) {
            return f;
        }
        return null;
    }
}
