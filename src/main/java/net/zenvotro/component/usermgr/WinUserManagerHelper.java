package net.zenvotro.component.usermgr;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * Hands out the user manager and builds user info from the stored JSON. The managers are looked
 * up by name, so the callers have no compile-time link to their modules.
 */
public class WinUserManagerHelper {
    private static final String USER_MANAGER = "net.zenvotro.component.usermgr.WinUserManagerImpl";
    private static final String EXPRESS_USER_MANAGER = "net.zenvotro.component.usermgr.WinExpressUserManager";

    private static IWinUserManager sUserManager;
    private static IWinExpressUserManager sExpressUserManager;
    private static boolean sExpressLooked;

    /**
     * One shared instance; never null (a missing implementation is a build fault and throws).
     */
    public static synchronized IWinUserManager getUserManager(Context context) {
        if (sUserManager == null) {
            try {
                sUserManager = (IWinUserManager) Class.forName(USER_MANAGER).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("no user manager: " + USER_MANAGER, e);
            }
        }
        return sUserManager;
    }

    /**
     * The express module's manager, or null when that module is not in the app.
     */
    public static synchronized IWinExpressUserManager getExpressUserManager() {
        if (!sExpressLooked) {
            sExpressLooked = true;
            try {
                Object manager = Class.forName(EXPRESS_USER_MANAGER).newInstance();
                if (manager instanceof IWinExpressUserManager) {
                    sExpressUserManager = (IWinExpressUserManager) manager;
                }
            } catch (ClassNotFoundException e) {
                // no express module
            } catch (Exception e) {
                WinLog.e(e);
            }
        }
        return sExpressUserManager;
    }

    /**
     * The express module's user, or null when there is no express module or user.
     */
    public static IWinUserInfo getExpressUserInfo() {
        IWinExpressUserManager manager = getExpressUserManager();
        return manager == null ? null : manager.getUserInfo();
    }

    /**
     * User info over the stored JSON (a one-object array, or an object). A null json gives the
     * express user; empty or malformed text gives null.
     */
    public static IWinUserInfo newUserInfoByJson(Context context, String json) {
        if (json == null) {
            return getExpressUserInfo();
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return WinUserInfo.parse(json);
    }
}
