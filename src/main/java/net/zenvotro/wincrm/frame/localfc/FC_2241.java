/*
 * Local function executor that shows a confirmation dialog with layout crm_fc2241 and the
 * wincrm_fix_warining text, and on OK passes the activity to WinResourceHelper.execute.
 */
package net.zenvotro.wincrm.frame.localfc;

import android.app.Activity;
import android.support.annotation.Keep;

import net.zenvotro.component.libadapter.winlocalfc.WinLocalFCHelper;
import net.zenvotro.component.libadapter.winresource.WinResourceHelper;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.winbase.utils.UtilsThread;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winactivity.IActivityDialog;
import net.zenvotro.wingui.windialog.WinDialogParam;

/**
 * 资源图维
 */
@Keep
public class FC_2241 implements WinLocalFCHelper.ILocalFCExecutor {

    @Override
    public boolean execute(Activity acvt, ResourceObject ro) {
        // Posted to the UI handler so the dialog is created on the main thread. execute returns
        // true without waiting for the user, and acvt must implement IActivityDialog for the cast
        // below.
        UtilsThread.getUIHandler().post(new Runnable() {

            @Override
            public void run() {
                WinDialogParam dialogParam = new WinDialogParam(
                        21)
                        .setLayoutResid(R.layout.crm_fc2241)
                        .setMsgTxt(acvt.getString(R.string.wincrm_fix_warining))
                        .setOnOK(new Runnable() {

                            @Override
                            public void run() {
                                // Reached only through the dialog's OK action.
                                WinResourceHelper.execute(acvt);
                            }
                        });

                ((IActivityDialog) acvt).createDialog(dialogParam).show();
            }
        });
        return true;
    }
}
