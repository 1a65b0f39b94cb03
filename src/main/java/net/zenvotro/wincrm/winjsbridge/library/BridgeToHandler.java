package net.zenvotro.wincrm.winjsbridge.library;

import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;

/**
 * One name the page declared in its interface list, routed to the handler that serves it.
 */
public class BridgeToHandler {
    private final String mName;
    private BridgeHandler mBridgeHandler;

    public BridgeToHandler(String name) {
        mName = name;
    }

    public BridgeToHandler setBridgeHandler(BridgeHandler handler) {
        mBridgeHandler = handler;
        return this;
    }

    String getName() {
        return mName;
    }

    boolean hasHandler() {
        return mBridgeHandler != null;
    }

    void handle(String data, CallBackFunction function) {
        if (mBridgeHandler != null) {
            mBridgeHandler.handler(mName, data, function);
        }
    }
}
