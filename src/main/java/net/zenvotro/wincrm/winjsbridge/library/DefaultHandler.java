package net.zenvotro.wincrm.winjsbridge.library;

import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a page call whose name no handler was registered for, so the page's callback learns
 * that the name is not served.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String name, String data, CallBackFunction function) {
        WinLog.t(name);
        if (function != null) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("error", "unsupported");
                jo.put("name", name);
            } catch (JSONException e) {
                WinLog.e(e);
            }
            function.onCallBack(jo.toString());
        }
    }
}
