package net.zenvotro.winbase.p;

/** One coupon as CouponListAdapter shows it. */
public class M202ResultItem {
    public String couponType;
    public String bonusTypeStr;
    public String scoreStr;
    public String discount;
    public String memo;
    public String giftDesc;
}
