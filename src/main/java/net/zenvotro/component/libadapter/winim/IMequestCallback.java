package net.zenvotro.component.libadapter.winim;

public interface IMequestCallback {
    void onSuccess();

    void onFailed(int code);

    void onException(Throwable exception);
}
