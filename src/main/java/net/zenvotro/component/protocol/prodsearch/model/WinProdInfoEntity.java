/*
 * Gson model of one product search result: brand, product identity, prices, wholesale order
 * limits, dealer and display flags, each bound to a JSON key by @SerializedName. Prices and
 * quantities stay as the strings received, so callers must parse them before doing arithmetic.
 * Every String getter returns "" in place of null, while the setters store whatever they are
 * given, null included. The int and boolean fields keep 0 or false when their key is missing,
 * which cannot be told apart from an explicit 0 or false.
 */
package net.zenvotro.component.protocol.prodsearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 商品信息实体类
 *
 */
public class WinProdInfoEntity {

    @Expose
    @SerializedName("brandId")
    private String mBrandId;        //品牌ID
    @Expose
    @SerializedName("brandCode")
    private String mBrandCode;      //品牌Code
    @Expose
    @SerializedName("brandName")
    private String mBrandName;     //品牌名称
    @Expose
    @SerializedName("prodId")
    private String mProdId;         //商品ID
    @Expose
    @SerializedName("prodCode")
    private String mProdCode;       //商品编号
    @Expose
    @SerializedName("prodName")
    private String mProdName;       //商品名称
    /**
     * This is stored as raw text, not a number. When the key is missing, getMarketPrice returns
     * "", and a numeric parse such as Double.parseDouble throws on that, so check for empty before
     * converting; the same applies to mMemberPrice.
     */
    @Expose
    @SerializedName("marketPrice")
    private String mMarketPrice;    //商品市场价
    @Expose
    @SerializedName("prodSku")
    private String mProdSku;        //商品条码
    @Expose
    @SerializedName("memberPrice")
    private String mMemberPrice;    //会员价格
    @Expose
    @SerializedName("prodSmallImgUrl")
    private String mProdSmallImgUrl;        //商品小图片
    @Expose
    @SerializedName("prodPromotion")
    private String mProdPromotion;      //商品促销
    @Expose
    @SerializedName("prodUnit")
    private String mProdUnit;           //商品单位
    @Expose
    @SerializedName("dealerId")
    private String mDealerId;           //分销商Id

    /**
     * This is a plain int with no null substitution; a missing priceType key leaves 0.
     */
    @Expose
    @SerializedName("priceType")
    private int mPriceType;

    /**
     * The three wholesale limits are kept as independent strings, and this class never checks that
     * minimum, step and maximum agree with each other. Any such check has to happen where they are
     * parsed.
     */
    @Expose
    @SerializedName("minOrderQuantity")
    private String mMinOrderQuantity;   // 批发属性-最小订货量

    @Expose
    @SerializedName("minOrderRatio")
    private String mMinOrderRatio;  // 批发属性-累加量要求

    @Expose
    @SerializedName("maxOrderQuantity")
    private String mMaxOrderQuantity;   // 批发属性-最大订货量

    @Expose
    @SerializedName("detailUrl")
    private String mDetailUrl;   // 商品详情

    @Expose
    @SerializedName("dealerName")
    private String mDealerName;   // 商品店铺名字

    /**
     * This flag is 0 when the key is absent, and getIsHph returns the raw int unchanged.
     */
    @Expose
    @SerializedName("isHph")
    private int mIsHph;

    @Expose
    @SerializedName("appShow")
    private int mAppShow;         // 是否给APP展示

    /**
     * This is 0 when showType is missing from the JSON, and it is returned as is.
     */
    @Expose
    @SerializedName("showType")
    private int mShowType;

    @Expose
    @SerializedName("combinationSku")
    private boolean mCombintationSku;

    public String getBrandId() {
        // If the response has no brandId, mBrandId stays null and this returns "". Every String
        // getter below uses the same null-to-empty swap, so callers can call string methods on the
        // result without a null check.
        return mBrandId == null ? "" : mBrandId;
    }

    /**
     * The value is stored as given; passing null is allowed and later reads back as "" through the
     * getter.
     */
    public void setBrandId(String brandId) {
        this.mBrandId = brandId;
    }

    public String getBrandCode() {
        return mBrandCode == null ? "" : mBrandCode;
    }

    public void setBrandCode(String brandCode) {
        this.mBrandCode = brandCode;
    }

    public String getBrandName() {
        return mBrandName == null ? "" : mBrandName;
    }

    public void setBrandName(String brandName) {
        this.mBrandName = brandName;
    }

    public String getProdId() {
        return mProdId == null ? "" : mProdId;
    }

    public void setProdId(String prodId) {
        this.mProdId = prodId;
    }

    public String getProdCode() {
        return mProdCode == null ? "" : mProdCode;
    }

    public void setProdCode(String prodCode) {
        this.mProdCode = prodCode;
    }

    public String getProdName() {
        return mProdName == null ? "" : mProdName;
    }

    public void setProdName(String prodName) {
        this.mProdName = prodName;
    }

    public String getMarketPrice() {
        return mMarketPrice == null ? "" : mMarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.mMarketPrice = marketPrice;
    }

    public String getProdSku() {
        return mProdSku == null ? "" : mProdSku;
    }

    public void setProdSku(String prodSku) {
        this.mProdSku = prodSku;
    }

    public String getMemberPrice() {
        return mMemberPrice == null ? "" : mMemberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.mMemberPrice = memberPrice;
    }

    public String getProdSmallImgUrl() {
        return mProdSmallImgUrl == null ? "" : mProdSmallImgUrl;
    }

    public void setProdSmallImgUrl(String prodSmallImgUrl) {
        this.mProdSmallImgUrl = prodSmallImgUrl;
    }

    public String getProdPromotion() {
        return mProdPromotion == null ? "" : mProdPromotion;
    }

    public void setProdPromotion(String prodPromotion) {
        this.mProdPromotion = prodPromotion;
    }

    public String getProdUnit() {
        return mProdUnit == null ? "" : mProdUnit;
    }

    public void setProdUnit(String prodUnit) {
        this.mProdUnit = prodUnit;
    }

    public String getDealerId() {
        return mDealerId == null ? "" : mDealerId;
    }

    public void setDealerId(String dealerId) {
        this.mDealerId = dealerId;
    }


    public int getPriceType() {
        return mPriceType;
    }

    public void setPriceType(int priceType) {
        this.mPriceType = priceType;
    }

    public String getMinOrderQuantity() {
        return mMinOrderQuantity == null ? "" : mMinOrderQuantity;
    }

    public void setMinOrderQuantity(String minOrderQuantity) {
        this.mMinOrderQuantity = minOrderQuantity;
    }

    public String getMinOrderRatio() {
        return mMinOrderRatio == null ? "" : mMinOrderRatio;
    }

    public void setMinOrderRatio(String minOrderRatio) {
        this.mMinOrderRatio = minOrderRatio;
    }

    public String getMaxOrderQuantity() {
        return mMaxOrderQuantity == null ? "" : mMaxOrderQuantity;
    }

    public void setMaxOrderQuantity(String maxOrderQuantity) {
        this.mMaxOrderQuantity = maxOrderQuantity;
    }

    public String getDetailUrl() {
        return mDetailUrl == null ? "" : mDetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.mDetailUrl = detailUrl;
    }

    public String getDealerName() {
        return mDealerName == null ? "" : mDealerName;
    }

    public void setDealerName(String dealerName) {
        this.mDealerName = dealerName;
    }

    public int getIsHph() {
        return mIsHph;
    }

    public void setIsHph(int isHph) {
        this.mIsHph = isHph;
    }

    public int getAppShow() {
        return mAppShow;
    }

    public void setAppShow(int appShow) {
        this.mAppShow = appShow;
    }

    public int getShowType() {
        return mShowType;
    }

    public void setShowType(int showType) {
        this.mShowType = showType;
    }

    public boolean isCombintationSku() {
        return mCombintationSku;
    }

    public void setCombintationSku(boolean combintationSku) {
        this.mCombintationSku = combintationSku;
    }

    /**
     * Fields are printed raw, so a missing value appears as null here even though its getter would
     * return "". mIsHph, mAppShow, mShowType and mCombintationSku are not included.
     */
    @Override
    public String toString() {
        return "WinProdInfoEntity{" +
                "mBrandId='" + mBrandId + '\'' +
                ", mBrandCode='" + mBrandCode + '\'' +
                ", mBrandName='" + mBrandName + '\'' +
                ", mProdId='" + mProdId + '\'' +
                ", mProdCode='" + mProdCode + '\'' +
                ", mProdName='" + mProdName + '\'' +
                ", mMarketPrice='" + mMarketPrice + '\'' +
                ", mProdSku='" + mProdSku + '\'' +
                ", mMemberPrice='" + mMemberPrice + '\'' +
                ", mProdSmallImgUrl='" + mProdSmallImgUrl + '\'' +
                ", mProdPromotion='" + mProdPromotion + '\'' +
                ", mProdUnit='" + mProdUnit + '\'' +
                ", mDealerId='" + mDealerId + '\'' +
                ", mPriceType=" + mPriceType +
                "', mMinOrderQuantity=" + mMinOrderQuantity +
                "', mMinOrderRatio=" + mMinOrderRatio+
                "', mMaxOrderQuantity=" + mMaxOrderQuantity +
                "', mDealerName=" + mDealerName +
                "', mDetailUrl=" + mDetailUrl +
                '}';
    }
}
