package net.zenvotro.component.libadapter.winwalle;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * The install channel, read by the walle module's WallHelper (looked up by name); null when it is
 * absent or finds none.
 */
public class WinWalleHelper {
    private static final String CLS_NAME = "net.zenvotro.walle.WallHelper";

    public static String getChannel() {
        try {
            Class<?> cls = Class.forName(CLS_NAME);
            return (String) cls.getMethod("getChannel").invoke(cls.newInstance());
        } catch (Exception e) {
            WinLog.e(e);
            return null;
        }
    }
}
