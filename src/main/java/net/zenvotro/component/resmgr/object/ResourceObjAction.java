package net.zenvotro.component.resmgr.object;

import org.json.JSONObject;

/**
 * What tapping a resource node does: open a screen (normal), run a local FC (execute) or launch an
 * add-on app (addon), with its icons.
 */
public class ResourceObjAction {

    public enum ActionType {
        normal, execute, addon
    }

    private final JSONObject mObject;

    public ResourceObjAction(JSONObject object) {
        mObject = object;
    }

    public ActionType getType() {
        try {
            return ActionType.valueOf(mObject.optString("type", ActionType.normal.name()));
        } catch (IllegalArgumentException e) {
            return ActionType.normal;
        }
    }

    public String getTarget() {
        return mObject.optString("target");
    }

    public String getName() {
        return mObject.optString("name");
    }

    public String getNormalUrl() {
        return mObject.optString("normalUrl");
    }

    public String getPressedUrl() {
        return mObject.optString("pressedUrl");
    }

    public String getDownloadUrl() {
        return mObject.optString("downloadUrl");
    }
}
