/*
 * Holds the Gson-parsed reply of the sell-price check (a pass flag, a count of entries without a
 * set price, and a store id), read only through getters once parsing is done.
 */
package net.zenvotro.component.protocol.selratec.modle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckSellModel {

    /**
     * checkResult : false
     * noSetPriceCount : 2
     * storeId : 0
     */
    @SerializedName("checkResult")
    @Expose
    private boolean mCheckResult;
    @SerializedName("noSetPriceCount")
    @Expose
    private int mNoSetPriceCount;
    @SerializedName("storeId")
    @Expose
    private int mStoreId;

    public  boolean  isCheckResult() {
        return mCheckResult;
    }

    public int getNoSetPriceCount() {
        return mNoSetPriceCount;
    }

    public int getStoreId() {
        return mStoreId;
    }

}
