/*
 * Local function executor that offers to call or text the number held in the resource's SAP code.
 * The number is read on the calling thread, then a list dialog is posted to the UI thread. The
 * chosen item builds a dial or SMS intent that NaviEngine launches from the same activity.
 */
package net.zenvotro.wincrm.frame.localfc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Keep;

import net.zenvotro.component.libadapter.winlocalfc.WinLocalFCHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.winbase.utils.UtilsThread;
import net.zenvotro.wincrm.R;

/**
 * 平台本地定义的DIAL
 */
@Keep
public class FC_CONTACT implements WinLocalFCHelper.ILocalFCExecutor {

    @Override
    public boolean execute(Activity acvt, ResourceObject ro) {
        // Read before posting so the runnable captures a final value. A null getResData fails
        // here, on the caller's thread, before any dialog exists.
        final String sNumber = ro.getResData().getSapCode();


        UtilsThread.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                // Title is the dial label, a colon, a space and the raw number, for example
                // "<label>: 12345".
                String titleString = acvt.getString(R.string.chat_dail) + ": " + sNumber;
                AlertDialog.Builder builder = new AlertDialog.Builder(acvt)
                        .setTitle(titleString)
                        .setItems(R.array.dail_or_sms, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Indices 0 and 1 follow the order of R.array.dail_or_sms, and any
                                // other index does nothing. For number 12345, item 0 opens the
                                // dialer prefilled with tel:12345 without placing the call.
                                if (which == 0) {
                                    // 拨打电话
                                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sNumber));
                                    NaviEngine.doJumpForward(acvt, phoneIntent);
                                } else if (which == 1) {
                                    // 发短信
                                    Uri uri = Uri.parse("smsto:" + sNumber);
                                    Intent itent = new Intent(Intent.ACTION_SENDTO, uri);
                                    NaviEngine.doJumpForward(acvt, itent);
                                }
                            }
                        });

                AlertDialog dialog = builder.create();
                // Tapping outside the list closes it without starting either intent.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        return true;
    }
}
