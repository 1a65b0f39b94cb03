/*
 * Passes Cordova actions to the base plugin while dropping repeats of the same action that arrive
 * within a second. Activity results also go to the base handler first.
 */
package net.zenvotro.wincrm.wincordova;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import net.zenvotro.winbase.winlog.WinLog;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;

public class ContentPlugin extends WinBasePlugin {
	
    private final static String TAG = ContentPlugin.class.getSimpleName();

    /**
     * Static, so the last accepted time per action name is shared by all instances.
     */
    private static Map<String, Long> mActions = new HashMap<String, Long> ();
    
    @Override
    public boolean execute(String action, JSONArray args,
            CallbackContext callbackContext) {
        if ((args != null)) {
            WinLog.t("execute action=" + action + ",args=" + args.toString());
        }
    	
    	long current = System.currentTimeMillis();
    	if (mActions.containsKey(action)) {
    		long last = mActions.get(action);
    		
    		// Example: calls at 5000 ms and 5600 ms give a gap of 600, so the second is rejected.
    		// A rejected call does not update the time, so a call at 6100 ms passes with a gap of
    		// 1100.
    		long gap = Math.abs(current - last);
    		if (gap < 1000) {
    			return false;
    		}
    	}
    	mActions.put(action, current);
    	
        // Returns true whether or not the base class handled the action.
        return super.executeAction(this, action, args, callbackContext) ? true : true;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (!super.executeOnActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

}
