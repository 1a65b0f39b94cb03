/*
 * Gson data model for changing an order's payment method. It holds the order number, the discount
 * amounts and discount type, and other charges. Each is a String bound to its JSON key by
 * @SerializedName, with a plain getter and setter.
 */
package net.zenvotro.component.protocol.retailhdh.modle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 修改订单支付方式实体
 */

public class WinPojoUpdatePayType {
    @SerializedName("orderNo")
    @Expose
    private String mOrderNo;
    /**
     * 折后价格
     */
    @SerializedName("payDiscount")
    @Expose
    private String mPayDiscount;
    @SerializedName("payDiscountType")
    @Expose
    private String mPayDiscountType;
    /**
     * 折贴费用
     */
    @SerializedName("payOccurrenceDiscount")
    @Expose
    private String mPayOccurrenceDiscount;
    /**
     * 其他费用
     */
    @SerializedName("otherTotal")
    @Expose
    private String mOtherTotal;

    /**
     * Amounts are held as text, so callers must parse them before any arithmetic. The setters
     * accept null or any string without checking.
     */
    public String getOrderNo() {
        return mOrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }

    public String getOtherTotal() {
        return mOtherTotal;
    }

    public void setOtherTotal(String otherTotal) {
        this.mOtherTotal = otherTotal;
    }

    public String getPayDiscount() {
        return mPayDiscount;
    }

    public void setPayDiscount(String payDiscount) {
        this.mPayDiscount = payDiscount;
    }

    public String getPayDiscountType() {
        return mPayDiscountType;
    }

    public void setPayDiscountType(String payDiscountType) {
        this.mPayDiscountType = payDiscountType;
    }

    public String getPayOccurrenceDiscount() {
        return mPayOccurrenceDiscount;
    }

    public void setPayOccurrenceDiscount(String payOccurrenceDiscount) {
        this.mPayOccurrenceDiscount = payOccurrenceDiscount;
    }
}
