/*
 * One-argument function from T to R, used by PromiseCall and PromiseMap.
 */
package net.zenvotro.winarouter.operators;

public interface IFunc<T, R> {
    R call(T t);
}
