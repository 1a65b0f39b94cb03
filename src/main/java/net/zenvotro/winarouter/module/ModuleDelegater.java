package net.zenvotro.winarouter.module;

import java.lang.reflect.Method;
import java.util.HashMap;

import net.zenvotro.winarouter.ParamsWrapper;
import net.zenvotro.winarouter.VPromise;
import net.zenvotro.winarouter.utils.ValueParser;

/**
 * Calls the module method a mirror maps a path to. The mirror keys each route by its lower-cased
 * path: "&lt;path&gt;_METHOD" (the Method), "&lt;path&gt;_AGRS" (comma-separated parameter names) and
 * "&lt;path&gt;_TYPES" (their type names, in the same order). Each parameter is taken by name from the
 * wrapper's map and parsed to its type; a VPromise parameter gets the wrapper's promise.
 */
public final class ModuleDelegater {

    private ModuleDelegater() {
    }

    public static void invoke(String path, ParamsWrapper paramsWrapper, Object target,
                              HashMap<String, Object> mapping) throws Exception {
        String key = path.toLowerCase();
        Method method = (Method) mapping.get(key + "_METHOD");
        if (method == null) {
            throw new NoSuchMethodException("no route " + path + " on " + target.getClass().getName());
        }
        String names = (String) mapping.get(key + "_AGRS");
        String types = (String) mapping.get(key + "_TYPES");
        String[] nameArr = names == null || names.isEmpty() ? new String[0] : names.split(",");
        String[] typeArr = types == null || types.isEmpty() ? new String[0] : types.split(",");
        Object[] args = new Object[nameArr.length];
        boolean takesPromise = false;
        for (int i = 0; i < nameArr.length; i++) {
            String type = typeArr[i].trim();
            if (VPromise.class.getName().equals(type)) {
                args[i] = paramsWrapper.getPromise();
                takesPromise = true;
            } else {
                args[i] = ValueParser.parse(paramsWrapper.get(nameArr[i].trim()), type);
            }
        }
        Object result = method.invoke(target, args);
        // A route without a promise parameter answers with what it returns.
        if (!takesPromise && paramsWrapper.getPromise() != null) {
            paramsWrapper.getPromise().resolve(result);
        }
    }
}
