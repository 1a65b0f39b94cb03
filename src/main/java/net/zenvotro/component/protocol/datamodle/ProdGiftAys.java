package net.zenvotro.component.protocol.datamodle;

import java.io.Serializable;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product given with a promotion (a promProducts entry): its id, name and quantity.
 */
public class ProdGiftAys implements Serializable {

    private String mProdId;
    private String mProdName;
    private String mProdNum;

    public void instance(String json) {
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
