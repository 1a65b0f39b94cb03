/*
 * Carries one member's share-income figures as parsed from JSON: the reward amounts, the dau, mau
 * and miu counts, and the strings for the share-list mask. Only the mask banner, tree code and
 * background color have setters, so the other values stay as Gson set them.
 */
package net.zenvotro.component.protocol.newprotocol.winsr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Description: 团员分享收益
 */
public class WinSrIncomeData {

    @Expose
    @SerializedName("reward")
    private double mReward;
    @Expose
    @SerializedName("dau")
    private int mDau;
    @Expose
    @SerializedName("mau")
    private int mMau;
    @Expose
    @SerializedName("miu")
    private int mMiu;
    @Expose
    @SerializedName("taskRuleReward")
    private double mTaskRuleReward;
    @Expose
    @SerializedName("dealerReward")
    private double mDealerReward;
    @Expose
    @SerializedName("dealerTargetReward")
    private double mDealerTargetReward;
    @Expose
    @SerializedName("targetReward")
    private double mTargetReward;

    @Expose
    @SerializedName("shareProfitDesc")
    private String mShareProfitDesc;  //分享详情链接

    @Expose
    @SerializedName("maskTreecode")
    private String mMaskTreecode;   //分享列表遮盖树码

    @Expose
    @SerializedName("maskBanner")
    private String mMaskBanner; //分享列表遮盖图片

    @Expose
    @SerializedName("maskBgColor")
    private String mMaskBgColor;    //分享列表背景色


    /**
     * Getters return the parsed values as they are, with no rounding, scaling or defaulting.
     */
    public double getReward() {
        return mReward;
    }

    public double getTargetReward() {
        return mTargetReward;
    }

    public int getDau() {
        return mDau;
    }

    public int getMau() {
        return mMau;
    }

    public int getMiu() {
        return mMiu;
    }

    public double getDealerReward() {
        return mDealerReward;
    }

    public double getTaskRuleReward() {
        return mTaskRuleReward;
    }

    public double getDealerTargetReward() {
        return mDealerTargetReward;
    }

    public String getMaskBanner() {
        return mMaskBanner;
    }

    public void setMaskBanner(String maskBanner) {
        this.mMaskBanner = maskBanner;
    }

    public String getMaskTreecode() {
        return mMaskTreecode;
    }

    public void setMaskTreecode(String maskTreecode) {
        this.mMaskTreecode = maskTreecode;
    }

    public String getShareProfitDesc() {
        return mShareProfitDesc;
    }

    public String getMaskBgColor() {
        return mMaskBgColor;
    }

    public void setMaskBgColor(String maskBgColor) {
        this.mMaskBgColor = maskBgColor;
    }


}
