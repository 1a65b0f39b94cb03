package net.zenvotro.wincrm.frame.common;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.xmlparser.FcFvXMLManager;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * The fragment a composite page shows for one of its child nodes: the FC/FV map's fragment of the
 * child's FC and FV codes, else the FC's own class when that is a resource fragment.
 */
public class CitedFVHelper {

    /** A new fragment for the child, or null when the map gives none. */
    public static WinResBaseFragment getCitedFVView(Activity activity, ResourceObject child, ResourceObject parent) {
        FcFvXMLManager map = FcFvXMLManager.getInstance();
        String name = map.getFragment(child.getFCCode(), child.getFVCode());
        if (TextUtils.isEmpty(name)) {
            name = map.getFC(child.getFCCode());
        }
        if (TextUtils.isEmpty(name)) {
            WinLog.t("no fragment for " + child.getFCCode() + "/" + child.getFVCode() + " under "
                    + (parent == null ? null : parent.getTreeCode()));
            return null;
        }
        try {
            Class<?> cls = Class.forName(name);
            if (WinResBaseFragment.class.isAssignableFrom(cls) && Fragment.class.isAssignableFrom(cls)) {
                return (WinResBaseFragment) cls.newInstance();
            }
        } catch (Exception e) {
            WinLog.e(e);
        }
        return null;
    }
}
