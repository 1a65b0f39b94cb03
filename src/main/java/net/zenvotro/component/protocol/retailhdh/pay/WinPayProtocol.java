/*
 * Gives pay protocols an empty JSON body and an empty parameter map by default, each a new object
 * per call, so a subclass overrides only the parts it actually sends.
 */
package net.zenvotro.component.protocol.retailhdh.pay;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.retailhdh.WinProtocolHdhBase;

public abstract class WinPayProtocol<T> extends WinProtocolHdhBase<T> {
    @Override
    protected JsonObject getPostBody() {
        return new JsonObject();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return new HashMap<String, String>();
    }
}
