package net.zenvotro.component.resmgr.utils;

import android.text.TextUtils;

import net.zenvotro.component.resmgr.object.ResourceObjAction;
import net.zenvotro.component.resmgr.object.ResourceObjTitle;
import net.zenvotro.component.resmgr.object.ResourceObject;

/**
 * The text a node shows: as a page title (the title's centre text, else the node's name, else its
 * action's name) or as a button or tab (its action's name, else the node's name).
 */
public class UtilsGetResTitleOrActionName {

    public static String getTitleText(ResourceObject res) {
        ResourceObjTitle title = res.getTitle();
        if (title != null && !TextUtils.isEmpty(title.getCenterTitle())) {
            return title.getCenterTitle();
        }
        String name = res.getResData().getName();
        return !TextUtils.isEmpty(name) ? name : actionName(res);
    }

    public static String getActionText(ResourceObject res) {
        String name = actionName(res);
        return !TextUtils.isEmpty(name) ? name : res.getResData().getName();
    }

    private static String actionName(ResourceObject res) {
        ResourceObjAction action = res.getAction();
        return action == null ? null : action.getName();
    }
}
