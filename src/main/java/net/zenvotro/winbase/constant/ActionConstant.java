/*
 * Holds namespaced action strings that all share the "selratec.net.zenvotro.action." prefix, as
 * compile-time constants. Because their values are inlined into the classes that use them,
 * changing a value requires recompiling every class that refers to it.
 */
package net.zenvotro.winbase.constant;

public class ActionConstant {

    /**
     * 同步
     */
    public final static String ACTION_SYNC = "selratec.net.zenvotro.action.ACTION_SYNC";

    public final static String ACTION_WEBVIEW_REFRESH = "selratec.net.zenvotro.action.ACTION_WEBVIEW_REFRESH";

    public final static String ACTION_WEBVIEW_REFRESH_H5 = "selratec.net.zenvotro.action.ACTION_WEBVIEW_REFRESH_H5";

    public final static String ACTION_PREORDER_FINISH = "selratec.net.zenvotro.action.ACTION_PREORDER_FINISH";
    
    public final static String ACTION_SEND_EVENT = "selratec.net.zenvotro.action.ACTION_SEND_EVENT";

    public final static String ACTION_DELIVER_EVENT = "selratec.net.zenvotro.action.ACTION_DELIVER_EVENT";
}
