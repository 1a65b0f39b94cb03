package net.zenvotro.winbase.json;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Fills an existing object from JSON: the fields named by the JSON keys get their values, the
 * others keep theirs.
 */
public class Json {

    private static final Gson GSON = new Gson();

    public static void from(String json, Object target) throws IllegalAccessException {
        Object parsed = GSON.fromJson(json, target.getClass());
        if (parsed == null) {
            return;
        }
        com.google.gson.JsonObject keys = GSON.fromJson(json, com.google.gson.JsonObject.class);
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !keys.has(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                f.set(target, f.get(parsed));
            }
        }
    }
}
