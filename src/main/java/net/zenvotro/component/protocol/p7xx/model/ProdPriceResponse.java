package net.zenvotro.component.protocol.p7xx.model;

import java.io.Serializable;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One price type of a product (a pricetypeList entry): its type, name and price.
 */
public class ProdPriceResponse implements Serializable {

    private String mPriceType;
    private String mPriceName;
    private String mPrice;

    public void parser(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            mPriceType = jo.optString("priceType");
            mPriceName = jo.optString("priceName");
            mPrice = jo.optString("price");
        } catch (JSONException e) {
            WinLog.e(e);
        }
    }

    public String getPriceType() {
        return mPriceType;
    }

    public String getPriceName() {
        return mPriceName;
    }

    public String getPrice() {
        return mPrice;
    }
}
