package net.zenvotro.component.libadapter.wincordova;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * The web modules' screens, looked up by name.
 */
public class WinCordovaHelper {
    private static final String WEB_ACTION_COMMON_FRAGMENT = "net.zenvotro.wincrm.wincordova.WebActionCommonFragment";

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
            return null;
        }
    }

    /** The page of a web-action node, or null when the module is absent. */
    public static Class<?> getWebActionCommonFragment() {
        return find(WEB_ACTION_COMMON_FRAGMENT);
    }
}
