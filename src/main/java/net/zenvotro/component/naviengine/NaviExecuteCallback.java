package net.zenvotro.component.naviengine;

import android.app.Activity;

import net.zenvotro.component.resmgr.object.ResourceObject;

/**
 * Runs an execute action that no local FC executor handles; true when it did.
 */
public interface NaviExecuteCallback {
    boolean execute(Activity activity, ResourceObject res);
}
