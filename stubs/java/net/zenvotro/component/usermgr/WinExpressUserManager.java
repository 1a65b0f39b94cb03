// Stands in for the express module's user manager (WinExpressUserManager), a module of the maker's express app that is not part of this app.
package net.zenvotro.component.usermgr;

import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoUserInfo;

/**
 * The express module is not in this app, so there is no express user. It does not implement
 * IWinExpressUserManager, so WinUserManagerHelper does not take it for the express module.
 */
public class WinExpressUserManager {

    public WinPojoUserInfo getExpressUserInfo() {
        return null;
    }
}
