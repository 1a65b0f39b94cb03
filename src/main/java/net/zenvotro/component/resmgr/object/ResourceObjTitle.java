package net.zenvotro.component.resmgr.object;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A resource page's title bar: the centre title, its background, and the nodes of its left and
 * right buttons.
 */
public class ResourceObjTitle {
    private final JSONObject mObject;

    public ResourceObjTitle(JSONObject object) {
        mObject = object;
    }

    private static ArrayList<String> codes(JSONArray array) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    private static List<ResourceObject> objects(List<String> treecodes) {
        List<ResourceObject> list = new ArrayList<ResourceObject>();
        for (String treecode : treecodes) {
            ResourceObject object = ResourceObject.find(treecode);
            if (object != null) {
                list.add(object);
            }
        }
        return list;
    }

    public ArrayList<String> getmLeftList() {
        return codes(mObject.optJSONArray("left"));
    }

    public ArrayList<String> getmRightList() {
        return codes(mObject.optJSONArray("right"));
    }

    /** The left buttons' nodes that are stored locally. */
    public List<ResourceObject> getLeftObjs() {
        return objects(getmLeftList());
    }

    public List<ResourceObject> getRightObjs() {
        return objects(getmRightList());
    }

    public String getCenterTitle() {
        return mObject.optString("center", null);
    }

    public String getBg() {
        return mObject.optString("bg", null);
    }

    public String getBgUrl() {
        return mObject.optString("bgUrl", null);
    }
}
