/*
 * Failure receives a raw-typed RBResponseData, and success receives one typed to T.
 */
package net.zenvotro.winbase.libadapter.rbnetwork;

public interface IRBRequestCallback<T> {

    void onFailure(RBResponseData s);

    void onSuccessful(RBResponseData<T> success);


}
