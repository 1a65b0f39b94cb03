/*
 * Holds two amounts that Gson reads from the keys cmmsAmt and realFee. They are kept as raw
 * strings, so callers must parse them, and an absent key yields null.
 */
package net.zenvotro.component.protocol.selratec.p6xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class M6111Response {

    @Expose
    @SerializedName("cmmsAmt")
    private String mCmmsAmt;

    @Expose
    @SerializedName("realFee")
    private String mRealFee;

    public String getCmmsAmt() {
        return mCmmsAmt;
    }

    public void setCmmsAmt(String cmmsAmt) {
        mCmmsAmt = cmmsAmt;
    }

    public String getRealFee() {
        return mRealFee;
    }

    public void setRealFee(String realFee) {
        mRealFee = realFee;
    }
}
