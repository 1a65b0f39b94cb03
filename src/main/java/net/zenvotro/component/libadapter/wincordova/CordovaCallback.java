package net.zenvotro.component.libadapter.wincordova;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;

/**
 * The answer path of one Cordova call, as the web actions use it.
 */
public class CordovaCallback {
    private final CordovaPlugin mPlugin;
    private final CallbackContext mCallbackContext;

    public CordovaCallback(CordovaPlugin plugin, CallbackContext callbackContext) {
        mPlugin = plugin;
        mCallbackContext = callbackContext;
    }

    public void success() {
        mCallbackContext.success();
    }

    public void success(String message) {
        mCallbackContext.success(message);
    }

    public void success(JSONObject message) {
        mCallbackContext.success(message);
    }

    public void error(int code) {
        mCallbackContext.error(code);
    }

    /**
     * The answer comes later (from an activity result): keep the page's callback open and send
     * results of activities started for this call to the plugin.
     */
    public void registCallback() {
        PluginResult result = new PluginResult(PluginResult.Status.NO_RESULT);
        result.setKeepCallback(true);
        mCallbackContext.sendPluginResult(result);
        if (mPlugin != null && mPlugin.cordova != null) {
            mPlugin.cordova.setActivityResultCallback(mPlugin);
        }
    }
}
