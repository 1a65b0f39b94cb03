package net.zenvotro.component.resmgr.object;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.zenvotro.component.resmgr.db.TreeCodeRecord;
import net.zenvotro.winbase.db.NotExistInDBException;

/**
 * A node of the resource tree the server serves: its treecode, parent, FC/FV codes, action, title,
 * data and children. Nodes are stored in the TreeCodeRecord table and cached in memory.
 */
public class ResourceObject {
    private static final Map<String, JSONObject> sCache = new HashMap<String, JSONObject>();
    private final JSONObject mObject;

    public ResourceObject(JSONObject object, Context context) {
        mObject = object;
    }

    /** The stored node of that treecode. */
    public static ResourceObject get(String treecode) throws NotExistInDBException, JSONException {
        JSONObject object;
        synchronized (sCache) {
            object = sCache.get(treecode);
        }
        if (object == null) {
            String json = new TreeCodeRecord().query(treecode);
            if (json == null) {
                throw new NotExistInDBException(treecode);
            }
            object = new JSONObject(json);
            synchronized (sCache) {
                sCache.put(treecode, object);
            }
        }
        return new ResourceObject(object, null);
    }

    /** The stored node, or null. */
    static ResourceObject find(String treecode) {
        try {
            return get(treecode);
        } catch (NotExistInDBException | JSONException e) {
            return null;
        }
    }

    /** Stores a node the server sent, replacing the one kept before. */
    public static void save(JSONObject object) {
        String treecode = object.optString("treecode");
        new TreeCodeRecord().save(treecode, object.toString());
        synchronized (sCache) {
            sCache.put(treecode, object);
        }
    }

    /** The stored children of that treecode, in order. */
    public static ArrayList<ResourceObject> getChildsNood(String treecode) throws NotExistInDBException, JSONException {
        ArrayList<ResourceObject> childs = new ArrayList<ResourceObject>();
        for (String child : get(treecode).getAllChilds()) {
            childs.add(get(child));
        }
        return childs;
    }

    public static void cleanAllCache() {
        synchronized (sCache) {
            sCache.clear();
        }
    }

    public JSONObject getObject() {
        return mObject;
    }

    public String getTreeCode() {
        return mObject.optString("treecode");
    }

    public String getParentTreeCode() {
        return mObject.optString("ptreecode");
    }

    public String getFCCode() {
        return mObject.optString("fc");
    }

    public String getFVCode() {
        return mObject.optString("fv");
    }

    public String getCache() {
        return mObject.optString("cache");
    }

    /** The action, or null when the node has none. */
    public ResourceObjAction getAction() {
        JSONObject action = mObject.optJSONObject("action");
        return action == null ? null : new ResourceObjAction(action);
    }

    public ResourceObjTitle getTitle() {
        JSONObject title = mObject.optJSONObject("title");
        return title == null ? null : new ResourceObjTitle(title);
    }

    public ResourceObjData getResData() {
        JSONObject data = mObject.optJSONObject("data");
        return new ResourceObjData(data == null ? new JSONObject() : data);
    }

    public ArrayList<String> getAllChilds() {
        ArrayList<String> childs = new ArrayList<String>();
        JSONArray array = mObject.optJSONArray("children");
        for (int i = 0; array != null && i < array.length(); i++) {
            childs.add(array.optString(i));
        }
        return childs;
    }

    public int getChildCount() {
        return getAllChilds().size();
    }

    public String getChild(int index) {
        return getAllChilds().get(index);
    }
}
