package net.zenvotro.wincrm.wincordova;

import android.content.Intent;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.winbase.winlog.WinLog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's Cordova plugins: an action name runs the web action class of that name in
 * net.zenvotro.winwebaction.webaction (the same classes the JS bridge pages use), made once per
 * plugin and kept, so activity results reach it.
 */
public class WinBasePlugin extends CordovaPlugin {

    private static final String ACTION_PACKAGE = "net.zenvotro.winwebaction.webaction.";

    // in access order: the action run last comes last
    private final Map<String, BaseWebAction> mWebActions = new LinkedHashMap<>(16, 0.75f, true);

    /** Runs the action of this name; false when no action class has the name. */
    public boolean executeAction(CordovaPlugin plugin, String action, JSONArray args, CallbackContext callbackContext) {
        BaseWebAction webAction = mWebActions.get(action);
        if (webAction == null) {
            try {
                Class<?> cls = Class.forName(ACTION_PACKAGE + action);
                if (!BaseWebAction.class.isAssignableFrom(cls)) {
                    return false;
                }
                webAction = (BaseWebAction) cls.newInstance();
            } catch (ClassNotFoundException e) {
                WinLog.t(action);
                return false;
            } catch (Exception e) {
                WinLog.e(e);
                return false;
            }
            mWebActions.put(action, webAction);
        }
        return webAction.execute(cordova.getActivity(), action, args, new CordovaCallback(plugin, callbackContext));
    }

    /**
     * Hands a result to this plugin's actions, the most recently run first (actions that share a
     * request code: the one that started the screen takes it); true when one of them took it.
     */
    public boolean executeOnActivityResult(int requestCode, int resultCode, Intent intent) {
        List<BaseWebAction> actions = new ArrayList<>(mWebActions.values());
        for (int i = actions.size() - 1; i >= 0; i--) {
            if (actions.get(i).onActivityResult(requestCode, resultCode, intent)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        for (BaseWebAction webAction : mWebActions.values()) {
            webAction.onActivityDestory();
            webAction.onDestroy();
        }
        mWebActions.clear();
        super.onDestroy();
    }
}
