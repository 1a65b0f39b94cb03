package net.zenvotro.component.libadapter.winupgrade;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * Hands out the upgrade module (net.zenvotro.winupgrade.WinUpgradeImpl, looked up by name); null
 * while no upgrade module is joined to the app, as callers allow.
 */
public class WinUpgradeHelper {

    private static IWinUpgrade sUpgrade;

    static {
        try {
            sUpgrade = (IWinUpgrade) Class.forName("net.zenvotro.winupgrade.WinUpgradeImpl").newInstance();
        } catch (Exception e) {
            WinLog.e(e);
        }
    }

    public static IWinUpgrade getWinUpgrade() {
        return sUpgrade;
    }
}
