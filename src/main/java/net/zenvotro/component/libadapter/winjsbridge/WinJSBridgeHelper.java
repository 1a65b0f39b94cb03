package net.zenvotro.component.libadapter.winjsbridge;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * The JS-bridge module's screens, looked up by name.
 */
public class WinJSBridgeHelper {
    private static final String BRIDGE_CONTENT_FRAGMENT = "net.zenvotro.wincrm.winjsbridge.BridgeWebViewContentFragment";

    /**
     * The web page screen (extras "contentdir" = URL, "contenttitle"), or null when the module is
     * absent.
     */
    public static Class<?> getBridgeContentFragment() {
        try {
            return Class.forName(BRIDGE_CONTENT_FRAGMENT);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
            return null;
        }
    }
}
