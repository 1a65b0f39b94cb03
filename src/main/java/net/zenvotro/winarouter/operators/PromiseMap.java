/*
 * Applies mMap to each value the upstream resolves with and resolves with the result, with no type
 * conversion. Rejections from the source go to the same reject callback unchanged.
 */
package net.zenvotro.winarouter.operators;

import net.zenvotro.winarouter.IReject;
import net.zenvotro.winarouter.IResolve;

public final class PromiseMap<T, R> extends AbstractPromiseWithUpstream<T, R> {

    private final IFunc<T, R> mMap;

    public PromiseMap(CPromise<T> source, IFunc<T, R> map) {
        super(source);
        this.mMap = map;
    }

    @Override
    public void callActual(final IResolve<R> resolve, IReject reject) {
        this.mSource.callActual(
                new IResolve<T>() {
                    @Override
                    public void call(T value) {
                        // Exceptions thrown by mMap are not caught and leave this callback.
                        resolve.call(mMap.call(value));
                    }
                }
                , reject
        );
    }

}
