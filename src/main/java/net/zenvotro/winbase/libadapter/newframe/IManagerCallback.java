package net.zenvotro.winbase.libadapter.newframe;

/**
 * What a manager hands back: the reply's data, or the failed reply.
 */
public interface IManagerCallback<T> {
    void onSuccessful(T data);

    void onFailure(ResponseData responseData);
}
