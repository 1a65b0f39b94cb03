package net.zenvotro.component.libadapter.winjsbridge;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * The JS-bridge module's screens, looked up by name.
 */
public class WinJSBridgeHelper {
    private static final String BRIDGE_CONTENT_FRAGMENT = "net.zenvotro.wincrm.winjsbridge.BridgeWebViewContentFragment";
    private static final String SHOW_IMAGE_VIEW_FRAGMENT = "net.zenvotro.component.activity.ShowPictrueActivity";
    private static final String WEB_PDF_FRAGMENT = "net.zenvotro.wincrm.winjsbridge.WebPdfFragment";

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
            return null;
        }
    }

    /**
     * The web page screen (extras "contentdir" = URL, "contenttitle"), or null when the module is
     * absent.
     */
    public static Class<?> getBridgeContentFragment() {
        return find(BRIDGE_CONTENT_FRAGMENT);
    }

    /** The picture viewer (extras "contenttitle", "content_image_url"), or null when absent. */
    public static Class<?> getShowImageViewFragment() {
        return find(SHOW_IMAGE_VIEW_FRAGMENT);
    }

    /** The remote PDF viewer (extra "filePath"), or null when absent. */
    public static Class<?> getWebPdfFragment() {
        return find(WEB_PDF_FRAGMENT);
    }
}
