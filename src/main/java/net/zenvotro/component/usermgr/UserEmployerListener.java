package net.zenvotro.component.usermgr;

public interface UserEmployerListener<T> {
    void onSucc(T result);

    void onFail(int code, String message);
}
