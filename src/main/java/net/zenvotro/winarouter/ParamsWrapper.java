package net.zenvotro.winarouter;

import java.util.HashMap;
import java.util.Map;

/**
 * The named arguments of one routed call plus the promise the module answers through.
 */
public class ParamsWrapper {
    private final Map<String, Object> mParams;
    private final VPromise mPromise;

    public ParamsWrapper(Map<String, Object> params, VPromise promise) {
        mParams = params != null ? params : new HashMap<String, Object>();
        mPromise = promise;
    }

    public Object get(String name) {
        return mParams.get(name);
    }

    public VPromise getPromise() {
        return mPromise;
    }
}
