package net.zenvotro.winarouter;

/**
 * Callback that receives the value passed to resolve().
 */
public interface IResolve<T> {
    /**
     * called by resolve()
     * @param result return info from resolve
     */
    void call(T result);
}
