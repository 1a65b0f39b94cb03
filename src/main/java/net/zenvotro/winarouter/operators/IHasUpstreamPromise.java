/*
 * Exposes the promise that a derived promise reads its values from.
 */
package net.zenvotro.winarouter.operators;

public interface IHasUpstreamPromise<T> {
    CPromise<T> source();
}
