/*
 * Gson target for the receivable-coupon list reply: the JSON array under "list" becomes
 * CouponModel items, which getCoupons returns.
 */
package net.zenvotro.component.protocol.newdatamodle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponList {
    @Expose
    @SerializedName("list")
    private List<CouponModel> mCoupons;

    /**
     * Returns null when the reply carries no "list" key, because Gson leaves the field unset.
     */
    public List<CouponModel> getCoupons() {
        return mCoupons;
    }
}
