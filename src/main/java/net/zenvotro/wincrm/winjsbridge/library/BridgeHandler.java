package net.zenvotro.wincrm.winjsbridge.library;

import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;

/**
 * Native side of a handler the page calls by name.
 */
public interface BridgeHandler {
    void handler(String name, String data, CallBackFunction function);
}
