/*
 * Lets a layout inflater's context also act as a CordovaInterface. Resource and system calls go to
 * the wrapped context, and every Cordova call is forwarded to the given interface.
 */
package net.zenvotro.wincrm.wincordova;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

class CordovaContext extends ContextWrapper implements CordovaInterface {
    /**
     * Receives every forwarded Cordova call. In AboutFragment this is the fragment itself.
     */
    CordovaInterface mCordova;

    public CordovaContext(Context base, CordovaInterface cordova) {
        super(base);
        mCordova = cordova;
    }

    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        mCordova.startActivityForResult(command, intent, requestCode);
    }

    public void setActivityResultCallback(CordovaPlugin plugin) {
        mCordova.setActivityResultCallback(plugin);
    }

    public Object onMessage(String id, Object data) {
        return mCordova.onMessage(id, data);
    }

    public Activity getActivity() {
        return mCordova.getActivity();
    }

    public ExecutorService getThreadPool() {
        return mCordova.getThreadPool();
    }
}
