/*
 * Holds six money figures that Gson reads from a JSON object. Each is kept as the raw string the
 * server sent and is exposed through plain getters and setters, with no parsing or checks.
 */
package net.zenvotro.component.protocol.selratec.p6xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class M6013Response {

    /**
     * Strings keep the amounts exactly as sent, so a caller that needs arithmetic must parse them;
     * an absent key leaves null.
     */
    @Expose
    @SerializedName("presentedFrozenMoney")
    private String mPresentedFrozenMoney;

    @Expose
    @SerializedName("alreadyPresentedMoney")
    private String mAlreadyPresentedMoney;

    @Expose
    @SerializedName("presentedMoney")
    private String mPresentedMoney;
    @Expose
    @SerializedName("settlementSettledMoney")
    private String mSettledMoney;

    /**
     * The key is matched literally as totalMoeny, so editing that string changes which JSON value
     * fills this field, while renaming the field does not.
     */
    @Expose
    @SerializedName("totalMoeny")
    private String mTotalMoney;

    @Expose
    @SerializedName("totalMoneyToday")
    private String mTotalMoneyToday;

    public String getPresentedFrozenMoney() {
        return mPresentedFrozenMoney;
    }

    public void setPresentedFrozenMoney(String presentedFrozenMoney) {
        mPresentedFrozenMoney = presentedFrozenMoney;
    }

    public String getPresentedMoney() {
        return mPresentedMoney;
    }

    public void setPresentedMoney(String presentedMoney) {
        mPresentedMoney = presentedMoney;
    }

    public String getSettledMoney() {
        return mSettledMoney;
    }

    public void setSettledMoney(String settledMoney) {
        mSettledMoney = settledMoney;
    }

    public String getTotalMoney() {
        return mTotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        mTotalMoney = totalMoney;
    }

    public String getAlreadyPresentedMoney() {
        return mAlreadyPresentedMoney;
    }

    public void setAlreadyPresentedMoney(String alreadyPresentedMoney) {
        mAlreadyPresentedMoney = alreadyPresentedMoney;
    }

    public String getTotalMoneyToday() {
        return mTotalMoneyToday;
    }

    public void setTotalMoneyToday(String totalMoneyToday) {
        mTotalMoneyToday = totalMoneyToday;
    }
}
