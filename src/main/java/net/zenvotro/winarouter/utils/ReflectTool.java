package net.zenvotro.winarouter.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectTool {

    /**
     * Name of the first type argument that obj's class gives its generic interface or superclass,
     * e.g. "java.lang.String" for an anonymous IResolve&lt;String&gt;; null when the class gives none
     * (a raw type or a lambda).
     */
    public static String tryGetGeneric(Object obj) {
        if (obj == null) {
            return null;
        }
        Class<?> cls = obj.getClass();
        for (Type t : cls.getGenericInterfaces()) {
            String name = firstArgument(t);
            if (name != null) {
                return name;
            }
        }
        return firstArgument(cls.getGenericSuperclass());
    }

    private static String firstArgument(Type t) {
        if (!(t instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) t).getActualTypeArguments();
        if (args.length == 0) {
            return null;
        }
        Type a = args[0];
        if (a instanceof Class) {
            return ((Class<?>) a).getName();
        }
        if (a instanceof ParameterizedType) {
            return ((Class<?>) ((ParameterizedType) a).getRawType()).getName();
        }
        // A type variable or wildcard says nothing about the value.
        return null;
    }
}
