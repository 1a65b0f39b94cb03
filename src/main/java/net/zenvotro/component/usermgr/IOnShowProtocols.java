package net.zenvotro.component.usermgr;

/**
 * Answer of the agreement check in IWinUserManager.showProtocols.
 */
public interface IOnShowProtocols {
    void onAgree();

    void onDisAgree();
}
