package net.zenvotro.component.protocol.p7xx.model;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cart as 704 answers it; the badge shows how many different products it holds.
 */
public class M704ResponseNew {

    private String mTotalProdCate;

    public void instance(String json) {
        try {
            mTotalProdCate = new JSONObject(json).optString("totalProdCate");
        } catch (JSONException e) {
            WinLog.e(e);
        }
    }

    public String getTotalProdCate() {
        return mTotalProdCate;
    }
}
