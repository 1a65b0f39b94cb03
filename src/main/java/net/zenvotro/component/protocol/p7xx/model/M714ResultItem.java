package net.zenvotro.component.protocol.p7xx.model;

/** One coupon of a dealer, filled field by field by M754Response. */
public class M714ResultItem {
    public String bonusTypeStr;
    public String couponType;
    public String discount;
    public String giftDesc;
    public String memo;
    public String ruleCode;
    public String scoreStr;
    public String title;
    public double gradeDiscountedAmt;
    public int moreGrade;
}
