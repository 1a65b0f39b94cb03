/*
 * Handles the vaccine page's JavaScript actions. The base plugin gets the first chance, and the
 * only local action, "addVacc2Calendar", just checks that its first argument is non-empty.
 */
package net.zenvotro.wincrm.wincordova;

import android.app.Activity;
import android.text.TextUtils;

import net.zenvotro.widget.WinToast;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

public class VaccinePlugin extends WinBasePlugin {

    private final static String TAG = VaccinePlugin.class.getSimpleName();

    private final static String ADD_TO_CALENDAR = "addVacc2Calendar";

    private Activity mActivity;

    private void toast(int resid) {
        WinToast.show(mActivity, resid);
    }

    @Override
    public boolean execute(String action, JSONArray args,
            CallbackContext callbackContext) throws JSONException {
        boolean ret = true;
        // Refreshed on every call from the current Cordova activity.
        mActivity = cordova.getActivity();
        if (!super.executeAction(this, action, args, callbackContext)) {
            if (ADD_TO_CALENDAR.equals(action)) {
                // An empty args array makes get(0) throw a JSONException, which propagates out of
                // execute.
                String id = args.get(0).toString();

                if (TextUtils.isEmpty(id)) {
                    ret = false;
                }
            } else {
                // Unknown actions return false, which Cordova reports as an invalid action.
                ret = false;
            }
        }
        return ret;
    }
}
