package net.zenvotro.wincrm.winjsbridge;

import android.content.Intent;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.winbase.winlog.WinLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the bridge pages: a name the page calls runs the web action class of that name in
 * net.zenvotro.winwebaction.webaction. Each action is made once and kept for the page's life, so
 * it can answer activity results and clean up when the page goes.
 */
public class WebBridgeBaseFragment extends WinResBaseFragment {

    static final String ACTION_PACKAGE = "net.zenvotro.winwebaction.webaction.";

    // in access order: the action run last comes last
    private final Map<String, BaseWebAction> mActions = new LinkedHashMap<>(16, 0.75f, true);

    /** Runs the action of this name; false when no action class has the name. */
    public boolean executeAction(String name, String data, CallBackFunction function) {
        BaseWebAction action = mActions.get(name);
        if (action == null) {
            action = newAction(name);
            if (action == null) {
                return false;
            }
            mActions.put(name, action);
        }
        return action.execute(mActivity, name, data, function);
    }

    static BaseWebAction newAction(String name) {
        try {
            Class<?> cls = Class.forName(ACTION_PACKAGE + name);
            if (BaseWebAction.class.isAssignableFrom(cls)) {
                return (BaseWebAction) cls.newInstance();
            }
        } catch (ClassNotFoundException e) {
            WinLog.t(name);
        } catch (Exception e) {
            WinLog.e(e);
        }
        return null;
    }

    /**
     * Hands a result to the page's actions, the most recently run first (actions that share a
     * request code: the one that started the screen takes it); true when one of them took it.
     */
    public boolean executeOnActivityResult(int requestCode, int resultCode, Intent data) {
        List<BaseWebAction> actions = new ArrayList<>(mActions.values());
        for (int i = actions.size() - 1; i >= 0; i--) {
            if (actions.get(i).onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    /** Tells the page's actions it is going; true when one of them reports it handled that. */
    public boolean executeOnActivityDestory() {
        boolean handled = false;
        for (BaseWebAction action : mActions.values()) {
            handled |= action.onActivityDestory();
            action.onDestroy();
        }
        mActions.clear();
        return handled;
    }
}
