package net.zenvotro.winarouter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import net.zenvotro.winarouter.operators.CPromise;
import net.zenvotro.winarouter.utils.Utilities;

/**
 * Opens a route "scheme://host/path" on the module class annotated @RouterModule(scheme, host),
 * through its generated mirror net.zenvotro.winarouter.module.Mirror_&lt;scheme&gt;_&lt;host&gt;. Nothing
 * runs until the returned promise is called; the module answers through the VPromise it is given.
 */
public final class AndroidRouter {

    private static final String MIRROR_PREFIX = "net.zenvotro.winarouter.module.Mirror_";

    /**
     * One mirror per module, so a module keeps its state between calls.
     */
    private static final HashMap<String, Object> sMirrors = new HashMap<>();

    private AndroidRouter() {
    }

    public static CPromise<Object> open(final String scheme, final String host, final String path,
                                        final Map<String, Object> params) {
        return new CPromise<Object>() {
            @Override
            public void callActual(IResolve<Object> resolve, IReject reject) {
                Promise promise = new Promise(scheme + "://" + host + path, resolve, reject);
                try {
                    Object mirror = getMirror(scheme, host);
                    Method invoke = mirror.getClass().getMethod("invoke", String.class, ParamsWrapper.class);
                    invoke.invoke(mirror, path, new ParamsWrapper(params, new VPromise(promise)));
                } catch (Throwable t) {
                    Throwable real = Utilities.getRealException(t);
                    promise.reject(real instanceof Exception ? (Exception) real : new Exception(real));
                }
            }
        };
    }

    private static Object getMirror(String scheme, String host) throws Exception {
        String name = MIRROR_PREFIX + scheme.toLowerCase() + "_" + host.toLowerCase();
        synchronized (sMirrors) {
            Object mirror = sMirrors.get(name);
            if (mirror == null) {
                mirror = Class.forName(name).newInstance();
                sMirrors.put(name, mirror);
            }
            return mirror;
        }
    }
}
