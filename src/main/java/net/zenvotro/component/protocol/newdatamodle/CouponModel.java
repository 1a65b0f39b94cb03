/*
 * Gson model for one receivable coupon, filled from the entries of the ReceiveCouponList reply.
 * The int constants name the codes that bonusType and couponType can carry, and the getters read
 * the parsed fields. Only the remaining inventory and the store's received count have setters, so
 * a caller can overwrite those two counts in place. ReceiveOkModel carries the same two counts.
 */
package net.zenvotro.component.protocol.newdatamodle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CouponModel {

    //奖项类型
    public static final int BONUS_TYPE_CASH = 1;
    /**
     * Codes compared against getBonusType: cash or discount.
     */
    public static final int BONUS_TYPE_DISCOUNT = 2;


    //优惠券使用规则
    public  static final int  COUPON_TYPE_REDUCE = 1;//单级满减
    /**
     * Codes for getCouponType, covering single-level, multi-level and combined rules for
     * reductions and add-on purchases, plus gifts.
     */
    public static final int   COUPON_TYPE_ZENG = 2;  //赠送
    public static final int   COUPON_TYPE_REDUCE_LADDER = 3; //多级满减
    public static final int   COUPON_TYPE_REDUCE_DOUBLE = 4; //组合满减
    public static final int COUPON_TYPE_ADD_LADDER = 5;       //多级加价购
    public static final int COUPON_TYPE_ADD_DOUBLE = 6;       //组合加价购

    @Expose
    @SerializedName("receiveCouponConfigId")
    private long mReceiveCouponConfigId;// 领券配置id (long)

    @Expose
    @SerializedName("templateId")
    private long mTemplateId;  //    模板id (long)

    @Expose
    @SerializedName("title")
    private String mTitle;  //  标题 (string)

    @Expose
    @SerializedName("memo")
    private String mMemo; //备注 (string)

    @Expose
    @SerializedName("bonusType")
    private int mBonusType; //奖项类型 1 现金 2折扣 (int)

    @Expose
    @SerializedName("ruleCode")
    private int mRuleCode; //规则代码 (int)

    @Expose
    @SerializedName("couponRemnantInventoryNum")
    private int mCouponRemnantInventoryNum; // 优惠券剩余库存数量 (int)

    @Expose
    @SerializedName("storeReceiveNum")
    private int mStoreReceiveNum;  //本店最多可领取张数(int)

    @Expose
    @SerializedName("storeReceivedNum")
    private int mStoreReceivedNum; //本店已领取张数

    @Expose
    @SerializedName("moreGrade")
    private int mMoreGrade;  //更多等级标识 1有 0没有 (int)

    @Expose
    @SerializedName("couponType")
    private int mCouponType; //优惠券类型 (int)

    /**
     * BigDecimal keeps the exact decimal from the JSON, but the field stays null when the key is
     * missing, so check it before doing arithmetic.
     */
    @Expose
    @SerializedName("discounted")
    private BigDecimal mDiscounted; //折扣 (bigDecimal)

    @Expose
    @SerializedName("gradeDiscountedAmt")
    private BigDecimal mGradeDiscountedAmt; //基础等级减免金额 (bigDecimal)

    @Expose
    @SerializedName("gradeDiscountedMaxAmt")
    private BigDecimal mGradeDiscountedMaxAmt; //基础等级减免上限金额 (bigDecimal)

    /**
     * Static, so it returns the cash constant and never reads this instance's mBonusType.
     */
    public static int getBonusTypeCash() {
        return BONUS_TYPE_CASH;
    }

    public int getCouponRemnantInventoryNum() {
        return mCouponRemnantInventoryNum;
    }

    /**
     * Lets the count be replaced locally, for example with the value from
     * ReceiveOkModel.getCouponRemnantInventoryNum.
     */
    public void setCouponRemnantInventoryNum(int couponRemnantInventoryNum) {
        mCouponRemnantInventoryNum = couponRemnantInventoryNum;
    }

    public int getCouponType() {
        return mCouponType;
    }

    public String getMemo() {
        return mMemo;
    }

    public int getMoreGrade() {
        return mMoreGrade;
    }

    public long getReceiveCouponConfigId() {
        return mReceiveCouponConfigId;
    }

    public int getRuleCode() {
        return mRuleCode;
    }

    public int getStoreReceivedNum() {
        return mStoreReceivedNum;
    }

    public void setStoreReceivedNum(int storeReceivedNum) {
        mStoreReceivedNum = storeReceivedNum;
    }

    public int getStoreReceiveNum() {
        return mStoreReceiveNum;
    }

    public long getTemplateId() {
        return mTemplateId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getBonusType() {
        return mBonusType;
    }

    public BigDecimal getGradeDiscountedMaxAmt() {
        return mGradeDiscountedMaxAmt;
    }

    public BigDecimal getDiscounted() {
        return mDiscounted;
    }

    public BigDecimal getGradeDiscountedAmt() {
        return mGradeDiscountedAmt;
    }
}
