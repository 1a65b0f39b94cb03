/*
 * Contract for creating, showing and hiding a single dialog owned by an activity.
 */
package net.zenvotro.wingui.winactivity;

import android.app.Dialog;

import net.zenvotro.wingui.windialog.WinDialogParam;

public interface IActivityDialog {

    Dialog createDialog(WinDialogParam wpm);
    Dialog showDialog(Dialog dialog);
    void hideDialog();
}
