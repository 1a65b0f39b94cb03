package net.zenvotro.component.protocol.datamodle;

import java.io.Serializable;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One promotion of a product (a promotions entry): its id and the text shown for it.
 */
public class ProdGift implements Serializable {

    private String mPromotionId;
    private String mPromotionName;

    public void instance(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            mPromotionId = jo.optString("promotionId");
            mPromotionName = jo.optString("promotionName");
        } catch (JSONException e) {
            WinLog.e(e);
        }
    }

    public String getPromotionId() {
        return mPromotionId;
    }

    public String getPromotionName() {
        return mPromotionName;
    }

    public void setPromotionName(String promotionName) {
        mPromotionName = promotionName;
    }
}
