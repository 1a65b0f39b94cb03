/*
 * Contract for showing a toast from a string resource or a message.
 */
package net.zenvotro.wingui.winactivity;

public interface IShowToast {

    void showToast(int strid);
    void showToast(String message);
}
