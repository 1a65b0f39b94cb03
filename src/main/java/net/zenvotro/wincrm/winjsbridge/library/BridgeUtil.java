package net.zenvotro.wincrm.winjsbridge.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import net.zenvotro.component.naviengine.NaviEngine;

/**
 * Helpers of the bridge pages.
 */
public class BridgeUtil {
    /** The page blocks back: ask with its message whether to leave; leaving closes the screen. */
    public static void showReturnDialog(String message, final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        NaviEngine.doJumpBack(activity);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
