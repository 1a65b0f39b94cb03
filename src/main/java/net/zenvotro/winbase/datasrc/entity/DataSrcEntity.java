package net.zenvotro.winbase.datasrc.entity;

import org.json.JSONObject;

/**
 * The parameters of a 399 request (datasrc, customer_id, type2, op, ...), kept as the JSON object
 * they came in.
 */
public class DataSrcEntity {

    private final JSONObject mParams;

    private DataSrcEntity(JSONObject params) {
        mParams = params;
    }

    public static DataSrcEntity creatByJsonObject(JSONObject params) {
        return new DataSrcEntity(params == null ? new JSONObject() : params);
    }

    public String toJson() {
        return mParams.toString();
    }
}
