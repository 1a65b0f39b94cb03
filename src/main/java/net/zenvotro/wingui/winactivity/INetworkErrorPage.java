/*
 * Contract for showing and hiding a network-error page.
 */
package net.zenvotro.wingui.winactivity;

public interface INetworkErrorPage {

    void showNetworkError();
    void hideNetworkError();
}
