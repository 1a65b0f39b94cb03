package net.zenvotro.component.libadapter.wincordova;

import android.app.Activity;
import android.content.Intent;

import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * The web modules' screens, looked up by name.
 */
public class WinCordovaHelper {
    // The page of a web-action node is hosted by its own activity, which reads "bundledata".
    private static final String WEB_ACTION_COMMON_FRAGMENT = "net.zenvotro.wincrm.wincordova.WebActionCommonActivity";
    private static final String WEB_CONTENT_FRAGMENT = "net.zenvotro.wincrm.winjsbridge.BridgeWebViewContentFragment";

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

    /** The web content page (extras "contentdir", "contenttitle", "islocal", "back_finish"). */
    public static Class<?> getWebContentFragment() {
        return find(WEB_CONTENT_FRAGMENT);
    }

    /** Opens a remote page in the web content page. */
    public static void startWebContentActivity(Activity activity, String url, String title) {
        Class<?> cls = getWebContentFragment();
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(activity, cls);
        intent.putExtra("contentdir", url);
        intent.putExtra("contenttitle", title);
        intent.putExtra("islocal", false);
        NaviEngine.doJumpForward(activity, intent);
    }
}
