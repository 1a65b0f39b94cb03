package net.zenvotro.winbase.libadapter.winjsbridge;

/**
 * Holds the native screen that listens to bridge pages' actions.
 */
public class WinJsBridgeCallBackHelper {
    private static final WinJsBridgeCallBackHelper INSTANCE = new WinJsBridgeCallBackHelper();
    private IWinJsBridgeCallBack mCallBack;

    public static WinJsBridgeCallBackHelper getInstance() {
        return INSTANCE;
    }

    public IWinJsBridgeCallBack getCallBack() {
        return mCallBack;
    }

    public void setCallBack(IWinJsBridgeCallBack callBack) {
        mCallBack = callBack;
    }
}
