/*
 * Parses a store list reply by hand with org.json. Each object under "list" becomes a StoreInfo,
 * and each string under "bgIconList" is kept as an icon string. M1219Response reuses this
 * constructor unchanged.
 */
package net.zenvotro.component.protocol.p12xx.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M1211Response {

    private List<StoreInfo> mStoreInfos;
    private List<String> mActivityIcons;

    public M1211Response(JSONObject jsonObject) {
        try {
            final JSONArray array = jsonObject.optJSONArray("list");
            final JSONArray bgIconList = jsonObject.optJSONArray("bgIconList");

            // When "list" is missing, mStoreInfos stays null and getStoreInfos returns null; an
            // empty array gives an empty list.
            if (array != null) {
                mStoreInfos = new ArrayList<>();
                for (int i = 0, length = array.length(); i < length; i++) {
                    final JSONObject jsObj = (JSONObject) array.get(i);
                    final StoreInfo storeInfo = new StoreInfo(jsObj);
                    mStoreInfos.add(storeInfo);
                }
            }

            if (bgIconList != null) {
                mActivityIcons = new ArrayList<>();
                for (int i = 0, length = bgIconList.length(); i < length; i++) {
                    final String iconStr = (String) bgIconList.get(i);
                    mActivityIcons.add(iconStr);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<StoreInfo> getStoreInfos() {
        return mStoreInfos;
    }

    /**
     * Never returns null: a missing bgIconList yields a new empty list on each call, so additions
     * to that list are not kept.
     */
    public List<String> getActivityIcons() {
        return mActivityIcons
                == null ? new ArrayList<String>() : mActivityIcons;
    }
}
