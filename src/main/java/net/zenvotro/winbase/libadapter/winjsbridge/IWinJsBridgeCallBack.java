package net.zenvotro.winbase.libadapter.winjsbridge;

/**
 * A native screen that wants to hear about what a bridge page did (e.g. "StoreSearch").
 */
public interface IWinJsBridgeCallBack {
    void handUI(String action, String data);
}
