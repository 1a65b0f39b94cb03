/*
 * Presenter base that takes the WinWeakReferenceHelper from its window once, at construction, and
 * routes every reference lookup and removal through it. Each accessor throws a
 * NullPointerException reading "no WinWeakReferenceHelper" when the window returned null. The
 * window must therefore have its helper ready before it builds the presenter, because the helper
 * is never fetched again.
 */
package net.zenvotro.wingui.winactivity;

import net.zenvotro.winbase.winlog.WinLog;

public class WRPBasePresenter {

    /**
     * WinWeakReference helper
     */
    private WinWeakReferenceHelper mHelper;

    public WRPBasePresenter(IShareWinWeakReferenceHelper window) {

        mHelper = window.getWinWeakReferenceHelper();
    }

    public  void onDestroy() {

        WinLog.t();
    }

    protected <T> void removeStrongReference(T tt) {
        if (mHelper == null) {
            throw new NullPointerException("no WinWeakReferenceHelper");
        }

        mHelper.removeStrongReference(tt);
    }

    /**
     * Resolves the object through the shared WinWeakReferenceHelper.
     */
    protected <T> T getWRP(T field) {

        if (mHelper == null) {
            throw new NullPointerException("no WinWeakReferenceHelper");
        }

        return mHelper.getWRP(field);
    }

    /**
     * Resolves a field's object through the shared WinWeakReferenceHelper.
     */
    @SuppressWarnings("unchecked")
    protected <T> T getWRPFromField(T field) {

        if (mHelper == null) {
            throw new NullPointerException("no WinWeakReferenceHelper");
        }

        return mHelper.getWRPFromField(field);
    }
}
