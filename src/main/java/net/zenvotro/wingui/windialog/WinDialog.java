package net.zenvotro.wingui.windialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The base of the app's dialogs; its buttons report to an IWinDialogOnClick.
 */
public class WinDialog extends Dialog {

    public interface IWinDialogOnClick {
        void onClick(WinDialog dialog);
    }

    public WinDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
