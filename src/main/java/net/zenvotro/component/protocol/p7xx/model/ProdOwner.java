package net.zenvotro.component.protocol.p7xx.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One dealer that sells a product, read from a prodOwner entry, with that dealer's sales units.
 */
public class ProdOwner implements Serializable {

    private String mOwnerId;
    private String mOwnerName;
    private List<ProductUnity> mUnitList = new ArrayList<ProductUnity>();

    public ProdOwner(JSONObject json) {
        mOwnerId = json.optString("ownerId");
        mOwnerName = json.optString("ownerName");
        JSONArray units = json.optJSONArray("unitList");
        if (units != null) {
            for (int i = 0; i < units.length(); i++) {
                JSONObject unit = units.optJSONObject(i);
                if (unit != null) {
                    mUnitList.add(new ProductUnity(unit));
                }
            }
        }
    }

    public String getOwnerId() {
        return mOwnerId;
    }

    public String getOwnerName() {
        return mOwnerName;
    }

    public List<ProductUnity> getUnitList() {
        return mUnitList;
    }
}
