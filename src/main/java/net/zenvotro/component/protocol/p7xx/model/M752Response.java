/*
 * Parses a JSON text's "brandClassifyList" array into M752FilterResponse objects. getList returns
 * the live list, which is empty when the key is missing.
 */
package net.zenvotro.component.protocol.p7xx.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M752Response extends M7xxBaseResponse {

    private List<M752FilterResponse> mList = new ArrayList<M752FilterResponse>();

    /**
     * Leaves the list empty rather than null.
     */
    public M752Response() {
    }

    public M752Response(String content) throws JSONException {
        mList.clear();
        JSONObject json = new JSONObject(content);

        if (json.has("brandClassifyList")) {
            JSONArray jsonArray = json.getJSONArray("brandClassifyList");
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object entry makes getJSONObject throw, stopping the parse.
                M752FilterResponse filter = new M752FilterResponse(jsonArray.getJSONObject(i));
                mList.add(filter);
            }
        }
    }

    public List<M752FilterResponse> getList() {

        return mList;
    }
}
