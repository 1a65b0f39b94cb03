/*
 * Parses a JSON text into a list of ProductItem entries plus a total record count. A missing
 * "productList" leaves the list empty, not null, and a missing "totalRecords" leaves the count at
 * 0.
 */
package net.zenvotro.component.protocol.p7xx.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M751Response {

    private int mTotalCount;

    private List<ProductItem> mList = new ArrayList<ProductItem>();

    public M751Response(String content) throws JSONException {
        mList.clear();
        JSONObject json = new JSONObject(content);

        // Each entry is read with getJSONObject, so a non-object entry throws and aborts parsing.
        if (json.has("productList")) {
            JSONArray jsonArray = json.getJSONArray("productList");
            for (int i = 0; i < jsonArray.length(); i++) {
                ProductItem item = new ProductItem(jsonArray.getJSONObject(i));
                mList.add(item);
            }
        }
        if (json.has("totalRecords")) {
            mTotalCount = json.optInt("totalRecords");
        }
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public List<ProductItem> getProdList() {
        return mList;
    }
}
