package net.zenvotro.winarouter.operators;

import net.zenvotro.winarouter.IReject;
import net.zenvotro.winarouter.IResolve;
import net.zenvotro.winarouter.exceptions.ValueParseException;
import net.zenvotro.winarouter.utils.ReflectTool;
import net.zenvotro.winarouter.utils.ValueParser;

/**
 * A deferred result: callActual does the work when call() is made. call() converts the value to
 * the type argument of the given IResolve (read from its class), and a value that does not convert
 * goes to the reject callback instead.
 */
public abstract class CPromise<T> {

    public abstract void callActual(IResolve<T> resolve, IReject reject);

    public <R> void call(IResolve<R> resolve) {
        call(resolve, null);
    }

    public <R> void call(final IResolve<R> resolve, final IReject reject) {
        final IReject onReject = reject != null ? reject : new IReject() {
            @Override
            public void call(Exception excep) {
                excep.printStackTrace();
            }
        };
        callActual(new IResolve<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public void call(T value) {
                R parsed;
                try {
                    parsed = (R) ValueParser.parse(value, ReflectTool.tryGetGeneric(resolve));
                } catch (ValueParseException excep) {
                    onReject.call(excep);
                    return;
                }
                resolve.call(parsed);
            }
        }, onReject);
    }
}
