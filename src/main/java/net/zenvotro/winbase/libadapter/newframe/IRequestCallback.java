package net.zenvotro.winbase.libadapter.newframe;

public interface IRequestCallback<T> {

    void onSuccessful(ResponseData<T> success);

    void onFailure(ResponseData s);
}
