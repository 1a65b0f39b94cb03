/*
 * Shows a toast, from text or a string resource id, on the mActivity inherited from
 * WinDialogBaseFragment.
 */
package net.zenvotro.wingui.winactivity;

import net.zenvotro.widget.WinToast;

public class WinToastBaseFragment extends WinDialogBaseFragment implements IShowToast {

    @Override
    public void showToast(String msg) {
        WinToast.show(mActivity, msg);
    }

    @Override
    public void showToast(int resId) {
        WinToast.show(mActivity, resId);
    }
}
