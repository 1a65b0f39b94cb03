/*
 * Local function executor that asks the user to confirm logging out and, on OK, runs Logout.logout
 * on the given activity.
 */
package net.zenvotro.wincrm.frame.localfc;

import android.app.Activity;
import android.support.annotation.Keep;
import android.view.Gravity;

import net.zenvotro.component.libadapter.winlocalfc.WinLocalFCHelper;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.winbase.utils.UtilsThread;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.frame.membermgr.mmbrinfomgr.model.Logout;
import net.zenvotro.wingui.winactivity.IActivityDialog;
import net.zenvotro.wingui.windialog.WinDialogParam;

@Keep
public class FC_2170 implements WinLocalFCHelper.ILocalFCExecutor {

    /**
     * The dialog is built inside a runnable posted to the UI handler, so execute works from any
     * thread and returns true at once, before the dialog appears. acvt must implement
     * IActivityDialog, or the cast throws when the runnable runs.
     */
    @Override
    public boolean execute(Activity acvt, ResourceObject ro) {
        // “退出”按钮
        UtilsThread.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                ((IActivityDialog) acvt).createDialog(
                        new WinDialogParam(21).setmMsgViewGravity(Gravity.CENTER)
                                .setMsgTxt(acvt.getString(R.string.logout_confirm))
                                .setOnOK(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logout.logout(acvt);
                                    }
                                }))
                        .show();
            }
        });
        return true;
    }
}
