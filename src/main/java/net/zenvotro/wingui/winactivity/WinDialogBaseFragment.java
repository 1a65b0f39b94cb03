/*
 * Fragment base that forwards create, show and hide dialog calls to the hosting activity in
 * mActivity, so fragments use the activity's single dialog handling.
 */
package net.zenvotro.wingui.winactivity;

import android.app.Dialog;

import net.zenvotro.wingui.windialog.WinDialogParam;

public class WinDialogBaseFragment extends WinProgressDialogBaseFragment implements IActivityDialog {

	@Override
	public Dialog createDialog(WinDialogParam wpm) {
		return mActivity.createDialog(wpm);
	}

	@Override
	public Dialog showDialog(Dialog dialog) {
		return mActivity.showDialog(dialog);
	}

	@Override
	public void hideDialog() {
		mActivity.hideDialog();
	}

}
