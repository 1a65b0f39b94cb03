package net.zenvotro.component.resmgr.object;

import org.json.JSONObject;

/**
 * A resource node's data: names, codes, flags and the URLs of its pictures and pages.
 */
public class ResourceObjData {
    private final JSONObject mObject;

    public ResourceObjData(JSONObject object) {
        mObject = object;
    }

    private String get(String key) {
        return mObject.optString(key, null);
    }

    public String getName() {
        return get("name");
    }

    public String getDesc() {
        return get("desc");
    }

    public String getSapCode() {
        return get("sapCode");
    }

    public String getSpec() {
        return get("spec");
    }

    public String getJump() {
        return get("jump");
    }

    /** "1": the node needs login, and among tabs it is the default one. */
    public String getDefault() {
        return get("default");
    }

    /** A JSON array of the user tags the node is for. */
    public String getFilter() {
        return get("filter");
    }

    public String getMedia() {
        return get("media");
    }

    public String getBgImage() {
        return get("bgImage");
    }

    public String getBgColor() {
        return get("bgColor");
    }

    public String getTipsUrl() {
        return get("tipsUrl");
    }

    public String getResUrl() {
        return get("resUrl");
    }

    public String getResSubUrl() {
        return get("resSubUrl");
    }

    public String getTmallUrl() {
        return get("tmallUrl");
    }

    public String getTreeCode() {
        return get("treecode");
    }

    /** "2": the tab shows a badge. */
    public String getProductCode() {
        return get("productCode");
    }

    public String getGuide() {
        return get("guide");
    }

    public String getLongDesc() {
        return get("longDesc");
    }

    public String getPrice() {
        return get("price");
    }
}
