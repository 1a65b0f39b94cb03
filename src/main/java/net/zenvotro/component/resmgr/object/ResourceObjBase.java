package net.zenvotro.component.resmgr.object;

import android.content.Context;
import android.content.Intent;

import net.zenvotro.winbase.property.WinProperty;

/**
 * The resource tree's root (the settings' ROOT_TREECODE, whose children are the main tabs) and the
 * screen that shows it.
 */
public class ResourceObjBase {
    private static final String MAIN_TAB_CLASS = "net.zenvotro.component.common.MainTabFragmentActivity";

    public static String getRootTreeCode() {
        return WinProperty.getInstance().getParameter("ROOT_TREECODE");
    }

    public static Intent getMainTabIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, MAIN_TAB_CLASS);
        return intent;
    }
}
