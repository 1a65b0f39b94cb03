package net.zenvotro.winarouter.utils;

import net.zenvotro.winarouter.exceptions.ValueParseException;

public class ValueParser {

    /**
     * Returns value as the type named by type (a class name, or a primitive name such as "int").
     * A value that already is of that type, a null value and a null type pass unchanged; strings and
     * numbers convert between String, the number types and boolean. A null for a primitive, or any
     * other mismatch, throws.
     */
    public static Object parse(Object value, String type) throws ValueParseException {
        if (type == null) {
            return value;
        }
        Class<?> target = boxed(type);
        if (value == null) {
            if (target != null && isPrimitive(type)) {
                throw new ValueParseException("null for " + type);
            }
            return null;
        }
        if (target == null) {
            try {
                target = Class.forName(type, false, ValueParser.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new ValueParseException("unknown type " + type, e);
            }
        }
        if (target.isInstance(value)) {
            return value;
        }
        try {
            if (target == String.class) {
                return String.valueOf(value);
            }
            if (target == Boolean.class && value instanceof String) {
                String s = ((String) value).trim();
                if ("true".equalsIgnoreCase(s) || "false".equalsIgnoreCase(s)) {
                    return Boolean.valueOf(s);
                }
            }
            if (Number.class.isAssignableFrom(target) && (value instanceof Number || value instanceof String)) {
                String s = String.valueOf(value).trim();
                if (target == Integer.class) {
                    return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(s);
                }
                if (target == Long.class) {
                    return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(s);
                }
                if (target == Double.class) {
                    return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(s);
                }
                if (target == Float.class) {
                    return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(s);
                }
                if (target == Short.class) {
                    return value instanceof Number ? ((Number) value).shortValue() : Short.valueOf(s);
                }
                if (target == Byte.class) {
                    return value instanceof Number ? ((Number) value).byteValue() : Byte.valueOf(s);
                }
            }
        } catch (NumberFormatException e) {
            throw new ValueParseException("\"" + value + "\" is not " + type, e);
        }
        throw new ValueParseException(value.getClass().getName() + " is not " + type);
    }

    private static boolean isPrimitive(String type) {
        return type.indexOf('.') < 0;
    }

    private static Class<?> boxed(String type) {
        switch (type) {
            case "int": return Integer.class;
            case "long": return Long.class;
            case "double": return Double.class;
            case "float": return Float.class;
            case "short": return Short.class;
            case "byte": return Byte.class;
            case "boolean": return Boolean.class;
            case "char": return Character.class;
            default: return null;
        }
    }
}
