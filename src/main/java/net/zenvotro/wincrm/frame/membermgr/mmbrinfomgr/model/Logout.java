package net.zenvotro.wincrm.frame.membermgr.mmbrinfomgr.model;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import net.zenvotro.component.usermgr.IWinUserManager;
import net.zenvotro.component.usermgr.WinUserManagerHelper;

/**
 * Logs the user out on this device: the user manager forgets the user (and announces the forced
 * logout), then "MSG_LOGOUT" tells the main screen.
 */
public class Logout {

    public static void logout(Activity activity) {
        IWinUserManager manager = WinUserManagerHelper.getUserManager(activity);
        if (manager != null) {
            manager.logout(activity);
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("MSG_LOGOUT"));
    }
}
