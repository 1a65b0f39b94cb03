package net.zenvotro.winbase.winif;

/**
 * The result of a mall call: the parsed value with its JSON, or the error code, message and JSON.
 */
public interface IMallCallback<T> {
    void onSucc(T result, String json);

    void onFail(int errorCode, String msg, String json);
}
