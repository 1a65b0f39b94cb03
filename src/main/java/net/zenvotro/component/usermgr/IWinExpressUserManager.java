package net.zenvotro.component.usermgr;

/**
 * User manager of the express module; when present it decides the login state on its own.
 */
public interface IWinExpressUserManager {
    boolean isLogin();

    /**
     * The express module's user, or null.
     */
    IWinUserInfo getUserInfo();
}
