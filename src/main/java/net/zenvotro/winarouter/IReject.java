package net.zenvotro.winarouter;

/**
 * Callback that receives the exception passed to reject().
 */
public interface IReject {
    /**
     * called by reject()
     * @param excep exception
     */
    void call(Exception excep);
}
