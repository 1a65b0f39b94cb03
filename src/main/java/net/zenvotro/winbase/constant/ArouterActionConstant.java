/*
 * Path-style action keys, each starting with "/", kept as compile-time constants with no state or
 * behaviour.
 */
package net.zenvotro.winbase.constant;

public class ArouterActionConstant {

    public final static String MODULE_ACTION_GET_LOCATION = "/getLocation";

    public final static String MODULE_ACTION_SHOW_WEBVIEW_DIALOG = "/showWebViewDialog";

    public final static String MODULE_ACTION_PRINT = "/goPrint";

    public final static String MODULE_ACTION_OPENSEARCHFRAGMENT = "/openSearchFragment";

}
