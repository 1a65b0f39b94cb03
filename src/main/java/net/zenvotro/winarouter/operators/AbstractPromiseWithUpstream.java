/*
 * Base for promise operators that turn an upstream CPromise<T> into a CPromise<R>; subclasses read
 * the upstream through mSource.
 */
package net.zenvotro.winarouter.operators;

abstract class AbstractPromiseWithUpstream<T, R> extends CPromise<R> implements IHasUpstreamPromise<T> {
    final CPromise<T> mSource;

    AbstractPromiseWithUpstream(CPromise<T> source) {
        mSource = source;
    }

    @Override
    public CPromise<T> source() {
        return this.mSource;
    }
}
