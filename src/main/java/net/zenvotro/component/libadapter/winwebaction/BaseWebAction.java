/*
 * Base for web actions that two script bridges can call. Each execute overload stores the activity
 * and that bridge's callback in fields, then calls the matching abstract handler. If the handler
 * throws, the exception is logged and false is returned. The lifecycle hooks return false or do
 * nothing unless a subclass overrides them.
 */
package net.zenvotro.component.libadapter.winwebaction;

import android.app.Activity;
import android.content.Intent;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class BaseWebAction {

    protected Activity mActivity;
    protected CordovaCallback mCordovaCallback;
    protected CallBackFunction mCallBackFunction;

    public boolean execute(Activity acvt, String actionname, JSONArray args, CordovaCallback cordovacallback) {
        mActivity = acvt;
        mCordovaCallback = cordovacallback;
        boolean b = false;
        try {
            b = cordova(args,cordovacallback);
        } catch (Exception ex) {
            WinLog.e(ex);
            // Only the Cordova path reports a failure back to the page, with error code 0; the
            // jsbridge path only logs the exception.
            cordovacallback.error(0);
        }
        return b;
    }

    public boolean execute(Activity acvt, String actionname, String data, CallBackFunction jsbridgecallback) {
        mActivity = acvt;
        mCallBackFunction = jsbridgecallback;
        boolean b = false;
        try {
            b = jsbridge(data,jsbridgecallback);
        } catch (Exception ex) {
            WinLog.e(ex);
        }
        return b;
    }

    /**
     * A subclass returns true when it handled the call, and execute passes that value straight
     * back to its caller.
     */
    public abstract boolean cordova(JSONArray args, CordovaCallback cordovacallback) throws JSONException;
    public abstract boolean jsbridge(String data, CallBackFunction jsbridgecallback) throws Exception;

    public boolean onActivityResult(final int requestCode, final int resultCode, Intent data) {
	    return false;
    }
    
    public boolean onActivityDestory(){
    	return false;
    }

    public void onDestroy(){
    }
}
