package net.zenvotro.component.protocol.datamodle;

import java.io.Serializable;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A coupon used on an order: its id, name and amount.
 */
public class Coupon implements Serializable {

    private String mCouponId;
    private String mCouponName;
    private String mAmount;

    public Coupon(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            mCouponId = jo.optString("couponId");
            mCouponName = jo.optString("couponName");
            mAmount = jo.optString("amount");
        } catch (JSONException e) {
            WinLog.e(e);
        }
    }

    public String getCouponId() {
        return mCouponId;
    }

    public String getCouponName() {
        return mCouponName;
    }

    public String getAmount() {
        return mAmount;
    }
}
