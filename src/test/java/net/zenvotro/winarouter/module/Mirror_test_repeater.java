package net.zenvotro.winarouter.module;

import java.util.HashMap;

import net.zenvotro.winarouter.ParamsWrapper;
import net.zenvotro.winarouter.VPromise;

/** A mirror shaped like the generated ones, for the module RepeatProvider (scheme test, host repeater). */
public final class Mirror_test_repeater {
    public static class RepeatProvider {
        public void repeat(String text, int count, VPromise promise) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < count; i++) {
                sb.append(text);
            }
            promise.resolve(sb.toString());
        }
    }

    private final Object original = new RepeatProvider();
    private final HashMap<String, Object> mapping = new HashMap<>();

    public Mirror_test_repeater() throws Exception {
        mapping.put("/repeat_METHOD", RepeatProvider.class.getMethod("repeat", String.class, int.class, VPromise.class));
        mapping.put("/repeat_AGRS", "text,count,promise");
        mapping.put("/repeat_TYPES", "java.lang.String,int,net.zenvotro.winarouter.VPromise");
    }

    public final void invoke(String path, ParamsWrapper paramsWrapper) throws Exception {
        ModuleDelegater.invoke(path, paramsWrapper, original, mapping);
    }
}
