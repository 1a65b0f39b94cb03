package net.zenvotro.component.libadapter.winupgrade;

/**
 * Hands out the upgrade module; null while no upgrade module is joined to the app, as callers
 * allow.
 */
public class WinUpgradeHelper {

    public static IWinUpgrade getWinUpgrade() {
        return null;
    }
}
