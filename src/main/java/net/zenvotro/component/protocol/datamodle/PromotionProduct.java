package net.zenvotro.component.protocol.datamodle;

import java.io.Serializable;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A promotion product given with an order: id, name and quantity.
 */
public class PromotionProduct implements Serializable {

    private String mProdId;
    private String mProdName;
    private String mProdNum;

    public PromotionProduct(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            mProdId = jo.optString("prodId");
            mProdName = jo.optString("prodName");
            mProdNum = jo.optString("prodNum");
        } catch (JSONException e) {
            WinLog.e(e);
        }
    }

    public String getProdId() {
        return mProdId;
    }

    public String getProdName() {
        return mProdName;
    }

    public String getProdNum() {
        return mProdNum;
    }
}
