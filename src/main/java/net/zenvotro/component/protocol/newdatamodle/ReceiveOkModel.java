/*
 * Gson model for the data of the ReceiveCoupon reply, holding the remaining inventory and received
 * count as the server sends them. Both read 0 when their keys are absent.
 */
package net.zenvotro.component.protocol.newdatamodle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiveOkModel {
    @Expose
    @SerializedName("couponRemnantInventoryNum")
    private int mCouponRemnantInventoryNum;

    @Expose
    @SerializedName("receivedNum")
    private int mReceivedNum;

    public int getCouponRemnantInventoryNum() {
        return mCouponRemnantInventoryNum;
    }

    public int getReceivedNum() {
        return mReceivedNum;
    }
}
