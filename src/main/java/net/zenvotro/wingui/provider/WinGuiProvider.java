package net.zenvotro.wingui.provider;

import android.app.Activity;
import android.text.TextUtils;

import com.hxd.annotations.RouterModule;
import com.hxd.annotations.RouterPath;

import net.zenvotro.winarouter.VPromise;
import net.zenvotro.winarouter.interfaces.IRouter;
import net.zenvotro.wingui.R;
import net.zenvotro.wingui.windialog.WinDialog;
import net.zenvotro.wingui.windialog.WinDialogHelper;
import net.zenvotro.wingui.windialog.WinDialogParam;

@RouterModule(host = "winguiprovider", scheme = "hxd")
public class WinGuiProvider implements IRouter {

    /**
     * True from the moment the dialog is shown until one of its buttons is clicked; while true,
     * new requests neither show a dialog nor resolve their promise.
     */
    protected boolean mShowProtocolDlg = false;

   private void showWebviewDialog(Activity ac,String url,String sCancelText,String sOkText,final VPromise promise) {

        if (!mShowProtocolDlg) {
            WinDialogParam sWdp = new WinDialogParam(24);
            sWdp.setUrl(url);
            sWdp.setHeighratio(0.75f);

            sWdp.setOkOnClick(new WinDialog.IWinDialogOnClick() {

                @Override
                public void onClick(WinDialog dialog) {
                    dialog.dismiss();
                    mShowProtocolDlg = false;
                    promise.resolve("ok");
                }
            });
            sWdp.setCancelOnClick(new WinDialog.IWinDialogOnClick() {

                @Override
                public void onClick(WinDialog dialog) {
                    dialog.dismiss();
                    mShowProtocolDlg = false;
                    promise.resolve("cancel");
                }
            });

            // An empty text keeps the dialog's default label; the router path passes "" for OK, so
            // only the cancel label is replaced.
            if (!TextUtils.isEmpty(sCancelText)) {
                sWdp.setCancelBtnTxt(sCancelText);
            }

            if (!TextUtils.isEmpty(sOkText)) {
                sWdp.setOkBtnTxt(sOkText);
            }

            WinDialogHelper.create(ac, sWdp).show();

            // Set after show, and cleared by both click handlers before they resolve the promise.
            mShowProtocolDlg = true;
        }



    }

    @RouterPath("/showWebViewDialog")
    public void showWebviewProtocolDialog(Activity ac,String url, final VPromise promise) {

        showWebviewDialog(ac, url, ac.getResources().getString(R.string.dialog_cancel_to_refuse), "",promise);
    }
}
