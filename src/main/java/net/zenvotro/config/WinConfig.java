package net.zenvotro.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.zenvotro.component.libadapter.winretail.WinRetailHelper;
import net.zenvotro.component.naviengine.NaviEngineBase;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.libadapter.rbnetwork.RBNetworkHeaderUtils;
import net.zenvotro.winbase.parser.Response;

import selratec.net.zenvotro.wincrm.frame.fragment.login.RetailRbLoginMainFragment;

/**
 * The seller app's hooks that WinLibInitHelper looks up by name.
 */
public class WinConfig {

    /** The login screen: the seller login fragment, which NaviEngine hosts; it copies the bundle on. */
    public static Intent getLoginIntent(Activity activity, Bundle bundle) {
        return new Intent(activity, RetailRbLoginMainFragment.class);
    }

    /** The main tabs are up: the order-count badge task starts. */
    public static void mainActivityOnCreate(Activity activity) {
        WinRetailHelper.startLoadTask();
    }

    /** The seller app has no activation step: a stored user is logged in. */
    public static Boolean needCheckActivited() {
        return Boolean.FALSE;
    }

    /**
     * MSG_LOGOUT in the main tabs (the user logged out, or the server refused the token): drops the
     * stored user and the token, then replaces the main tabs with the login screen.
     */
    public static void handleLogout(Activity activity) {
        WinUserManagerHelper.getUserManager(activity).logout(activity);
        RBNetworkHeaderUtils.saveHeaderParams(activity, RBNetworkHeaderUtils.TOKEN_KEY, "");
        NaviEngineBase.doJumpForwardFinish(activity, getLoginIntent(activity, null));
    }

    /**
     * The user manager's call was answered: a login (101, 102) or a profile update (412) answers
     * the user, who is kept as the logged-in user.
     */
    public static void handleUserManager(Context context, int action, Response response) {
        if (response.mError == 0 && (action == 101 || action == 102 || action == 412)) {
            WinUserManagerHelper.getUserManager(context).save(context, "[" + response.mContent + "]");
        }
    }
}
