/*
 * Supplies the WinWeakReferenceHelper that a window shares with its presenters.
 */
package net.zenvotro.wingui.winactivity;

public interface IShareWinWeakReferenceHelper {

    WinWeakReferenceHelper getWinWeakReferenceHelper();
}
