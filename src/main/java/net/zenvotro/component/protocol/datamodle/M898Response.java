/*
 * Converts a record of user, owner ("belongs"), coordinates, description, lock flag, bstype and a
 * list of pictures between JSON and plain strings. The JSON constructor reads every scalar with
 * optString and builds one nested M898ResponseItem per entry of the optional pics array. toJson
 * writes the same keys back, delegating each picture to the item's own toJson.
 */
package net.zenvotro.component.protocol.datamodle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M898Response {
    private static final String S_USER_ID = "userid";
    private static final String S_BELONGS = "belongs";
    private static final String S_BELONGS_ID = "belongsid";
    private static final String S_LAT = "latitude";
    private static final String S_LNG = "longitude";
    private static final String S_DSC = "description";
    private static final String PICS = "pics";
    private static final String ISLOCKED = "islocked";
    //as bstype
    private static final String S_BSTYPE = "bstype";

    private String mUserId;
    private String mBelongs;
    private String mBelongsId;
    /**
     * Latitude and longitude are kept as the raw strings received, with no number parsing.
     */
    private String mLat;
    private String mLng;
    private String mDescr;
    /**
     * Null when the pics key was absent or not an array; an empty list when pics was [].
     */
    private List<M898ResponseItem> mItems;
    private String mIsLocked;
    //bstype
    private String mBatype;

    public M898Response() {

    }

    /**
     * Scalars never end up null here because optString substitutes "". The array loop calls
     * getJSONObject, which throws JSONException for any pics entry that is not an object. That
     * exception escapes the constructor, so no partial instance is returned.
     */
    public M898Response(JSONObject json) throws JSONException {
        mUserId = json.optString(S_USER_ID);
        mBelongs = json.optString(S_BELONGS);
        mBelongsId = json.optString(S_BELONGS_ID);
        mLat = json.optString(S_LAT);
        mLng = json.optString(S_LNG);
        mDescr = json.optString(S_DSC);
        mIsLocked = json.optString(ISLOCKED);
        mBatype  = json.optString(S_BSTYPE);
        JSONArray array = json.optJSONArray(PICS);
        if (array != null) {
            mItems = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
               mItems.add(new M898ResponseItem(array.getJSONObject(i)));
            }
        }
    }

    public String getBatype() {
        return mBatype;
    }

    public void setBatype(String batype) {
        mBatype = batype;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getBelongs() {
        return mBelongs;
    }

    public void setBelongs(String belongs) {
        mBelongs = belongs;
    }

    public String getBelongsId() {
        return mBelongsId;
    }

    public void setBelongsId(String belongsId) {
        mBelongsId = belongsId;
    }

    public String getLat() {
        return mLat;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public String getLng() {
        return mLng;
    }

    public void setLng(String lng) {
        mLng = lng;
    }

    public String getDescr() {
        return mDescr;
    }

    public void setDescr(String descr) {
        mDescr = descr;
    }

    public List<M898ResponseItem> getItems() {
        return mItems;
    }

    public void setItems(List<M898ResponseItem> items) {
        this.mItems = items;
    }
    /**
     * Read-only: no setter exists, so the lock flag changes only through the JSON constructor.
     */
    public String getmIsLocked() {
        return mIsLocked;
    }

    /**
     * putOpt skips null fields, so a default-constructed instance yields {}.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.putOpt(S_USER_ID, mUserId);
        json.putOpt(S_BELONGS, mBelongs);
        json.putOpt(S_BELONGS_ID, mBelongsId);
        json.putOpt(S_LAT, mLat);
        json.putOpt(S_LNG, mLng);
        json.putOpt(S_DSC, mDescr);
        json.putOpt(ISLOCKED, mIsLocked);
        json.putOpt(S_BSTYPE,mBatype);
        // The pics key is written only for a non-empty list. For example, parsing "pics": [] gives
        // an empty list, toJson drops the key, and parsing that output again leaves mItems null.
        if (mItems != null && !mItems.isEmpty()) {
            JSONArray array = new JSONArray();

            for (M898ResponseItem item : mItems) {
                array.put(item.toJson());
            }

            json.put(PICS, array);
        }
        return json;
    }

    /**
     * One picture entry, holding its id under pid and its address under purl.
     */
    public static class M898ResponseItem {
        private static final String S_ID = "pid";
        private static final String S_URL = "purl";

        private String mPid;
        private String mPurl;

        /**
         * Missing keys become "", so both fields are non-null after construction.
         */
        public M898ResponseItem(JSONObject json) {
            mPid = json.optString(S_ID);
            mPurl = json.optString(S_URL);
        }

        public String getPid() {
            return mPid;
        }

        public void setPid(String pid) {
            mPid = pid;
        }

        public String getPurl() {
            return mPurl;
        }

        public void setPurl(String purl) {
            mPurl = purl;
        }

        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();

            json.putOpt(S_ID, mPid);
            json.putOpt(S_URL, mPurl);

            return json;
        }
    }
}
