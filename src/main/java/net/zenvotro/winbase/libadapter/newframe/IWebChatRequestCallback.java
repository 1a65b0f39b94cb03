/*
 * Callback that receives a string on failure and a string on success.
 */
package net.zenvotro.winbase.libadapter.newframe;

public interface IWebChatRequestCallback {

    void onFailure(String s);

    void onSuccessful(String success);
}
