/*
 * Carries the store home-screen summary parsed by Gson: store identity, turnover as a BigDecimal,
 * and browse, complete and create counts, each paired with a comparison string, plus a ranking
 * text and an unread-message count. Only the ranking text and the unread count have setters, so
 * every other value is fixed once parsing finishes. Absent JSON keys leave the int fields at 0 and
 * the reference fields at null.
 */
package net.zenvotro.component.protocol.selratec.modle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetStoreMessageDataPojo implements Serializable {

    /**
     * businessId : 127
     * storeName : 示例门店
     * turnover : 0.00
     * turnoverCompare :
     * browseNum : 253
     * browseNumCompare : -13.0%
     * completeNum : 25
     * completeNumCompare : -37.5%
     * createNum : 4
     * createNumCompare : -20.0%
     */
    @SerializedName("businessId")
    @Expose
    private int mBusinessId;
    @SerializedName("storeName")
    @Expose
    private String mStoreName;
    @SerializedName("turnover")
    @Expose
    private BigDecimal mTurnover;
    /**
     * The comparison fields are kept as display strings, not numbers. The sample shows
     * browseNumCompare as -13.0% and turnoverCompare as empty, so a reader must cope with an empty
     * value and cannot parse these as plain numbers.
     */
    @SerializedName("turnoverCompare")
    @Expose
    private String mTurnoverCompare;
    @SerializedName("browseNum")
    @Expose
    private int mBrowseNum;
    @SerializedName("browseNumCompare")
    @Expose
    private String mBrowseNumCompare;
    @SerializedName("completeNum")
    @Expose
    private int mCompleteNum;
    @SerializedName("completeNumCompare")
    @Expose
    private String mCompleteNumCompare;
    @SerializedName("createNum")
    @Expose
    private int mCreateNum;
    @SerializedName("createNumCompare")
    @Expose
    private String mCreateNumCompare;
    /**
     * Mapped from the JSON key rankAndPreCommissionAmountDesc rather than rankDesc, so a change to
     * that key needs this annotation edited, not the field or getter name.
     */
    @SerializedName("rankAndPreCommissionAmountDesc")
    @Expose
    private String mRankDesc;
    @SerializedName("storeBoss")
    @Expose
    private String mStoreBoss;

    public String getStoreShortName() {
        return mStoreShortName;
    }

    @SerializedName("storeShortName")
    @Expose
    private String mStoreShortName;
    @SerializedName("unReadNeteaseMsgNum")
    @Expose

    private  int mUnReadNeteaseMsgNum;

    public String getStoreBoss() {
        return mStoreBoss;
    }

    public int getUnReadNeteaseMsgNum() {
        return mUnReadNeteaseMsgNum;
    }

    public int getBrowseNum() {
        return mBrowseNum;
    }

    public String getBrowseNumCompare() {
        return mBrowseNumCompare;
    }

    public int getCompleteNum() {
        return mCompleteNum;
    }

    public String getCompleteNumCompare() {
        return mCompleteNumCompare;
    }

    public int getCreateNum() {
        return mCreateNum;
    }

    public String getCreateNumCompare() {
        return mCreateNumCompare;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public int getBusinessId() {
        return mBusinessId;
    }

    public BigDecimal getTurnover() {
        return mTurnover;
    }

    public String getTurnoverCompare() {
        return mTurnoverCompare;
    }

    public String getRankDesc() {
        return mRankDesc;
    }

    public void setRankDesc(String rankDesc) {
        this.mRankDesc = rankDesc;
    }

    /**
     * Lets a caller overwrite the parsed unread count locally, for example lowering it to 0. The
     * change stays in this object and is not sent anywhere by this class.
     */
    public void setUnReadNeteaseMsgNum(int unReadNeteaseMsgNum) {
        this.mUnReadNeteaseMsgNum = unReadNeteaseMsgNum;
    }
}
