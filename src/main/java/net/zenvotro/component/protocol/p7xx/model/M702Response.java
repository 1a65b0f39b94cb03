package net.zenvotro.component.protocol.p7xx.model;

import org.json.JSONObject;

/**
 * One product category of the 702 reply: code, name, level and picture.
 */
public class M702Response {

    public String catCode;
    public String catName;
    public int catLevel;
    public String catImg;

    public M702Response(JSONObject json) {
        catCode = json.optString("catCode");
        catName = json.optString("catName");
        catLevel = json.optInt("catLevel");
        catImg = json.optString("catImg");
    }
}
