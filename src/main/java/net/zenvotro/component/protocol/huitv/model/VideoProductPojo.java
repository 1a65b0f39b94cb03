/*
 * Holds one product record parsed by Gson from JSON, and lets it travel between Android components
 * as a Parcelable. Gson reads each key, or its alternate, into the field named beside it, and the
 * setters can overwrite any field afterwards. writeToParcel and the Parcel constructor must stay
 * in step: they write and read the same 26 values in one fixed order, and CREATOR is the entry
 * point Android uses to rebuild an instance. Only fields listed in writeToParcel survive a parcel
 * round trip, so the product type, the already flag and the three quantity counts come back as 0
 * or false.
 */
package net.zenvotro.component.protocol.huitv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances through the public no-arg constructor, so every field starts as null, 0
 * or false until its JSON key shows up.
 */
public class VideoProductPojo implements Parcelable {

    /**
     * Filled from JSON but not written by writeToParcel, so a copy rebuilt from a Parcel holds 0
     * here whatever the original had.
     */
    @SerializedName("productType")
    @Expose
    private int mProductType;
    @SerializedName("brandId")
    @Expose
    private String mBrandId;
    @SerializedName("brandCode")
    @Expose
    private String mBrandCode;
    @SerializedName("brandName")
    @Expose
    private String mBrandName;
    @SerializedName("prodId")
    @Expose
    private String mProdId;
    @SerializedName("prodCode")
    @Expose
    private String mProdCode;
    @SerializedName("prodName")
    @Expose
    private String mProdName;
    /**
     * When parsing, Gson accepts either "marketPrice" or "prodPrice"; if both keys appear, the
     * last one read wins. Gson always writes the key back as "marketPrice". The price stays the
     * server's text and is never parsed as a number here.
     */
    @SerializedName(value = "marketPrice", alternate = "prodPrice")
    @Expose
    private String mMarketPrice;//商品前台原价
    @SerializedName("prodSku")
    @Expose
    private String mProdSku;
    /**
     * Gson accepts "memberPrice" or "originalPrice" and writes "memberPrice"; the same
     * last-key-wins rule applies when both are present.
     */
    @SerializedName(value = "memberPrice", alternate = "originalPrice")
    @Expose
    private String mMemberPrice;//商品会员价
    /**
     * The two spellings differ only in word order; Gson accepts either one into this field.
     */
    @SerializedName(value = "prodSmallImgUrl", alternate = "prodImgSmallUrl")
    @Expose
    private String mProdSmallImgUrl;
    @SerializedName("prodImgSecondUrl")
    @Expose
    private String mProdImgSecondUrl;
    @SerializedName("prodPromotion")
    @Expose
    private String mProdPromotion;
    @SerializedName("prodUnit")
    @Expose
    private String mProdUnit;
    /**
     * Gson fills this field from "dealerId" or "dealerCode", so a server that sends only a code
     * still ends up with a value here.
     */
    @SerializedName(value = "dealerId", alternate = "dealerCode")
    @Expose
    private String mDealerId;
    @SerializedName("storeDealerBindStatus")
    @Expose
    private String mStoreDealerBindStatus;
    /**
     * Gson fills this field from the key "minOrderQuantity", so getMinBuyNum and setMinBuyNum read
     * and write that value; a missing key leaves it at 0.
     */
    @SerializedName("minOrderQuantity")
    @Expose
    private int mMinBuyNum;
    @SerializedName("minOrderRatio")
    @Expose
    private int mMinOrderRatio;
    @SerializedName("relDealerId")
    @Expose
    private String mRelDealerId;
    @SerializedName("sonProd")
    @Expose
    private String mSonProd;
    @SerializedName("showType")
    @Expose
    private String mShowType;
    @SerializedName("appShow")
    @Expose
    private String mAppShow;
    @SerializedName("detailUrl")
    @Expose
    private String mDetailUrl;
    @SerializedName("sysNo")
    @Expose
    private String mSysNo;
    @SerializedName("dealerName")
    @Expose
    private String mDealerName;

    @SerializedName("maxNum")
    @Expose
    private int mMaxnum;

    @SerializedName("selledPersents")
    @Expose
    private int mSelledPersents;

    //商品提示标签
    private boolean mIsAlready;

    /**
     * This count and the two below are read from JSON but are not part of the Parcel layout, so
     * each reads 0 after a round trip.
     */
    @SerializedName("storeQuantity")
    @Expose
    private int mStoreQuantity;

    @SerializedName("totalQuantity")
    @Expose
    private int mTotalQuantity;

    @SerializedName("surplusQuantity")
    @Expose
    private int mSurplusQuantity;

    public int getProductType() {
        return mProductType;
    }

    public void setProductType(int type){
        mProductType = type;
    }

    public boolean isAlready() {
        return mIsAlready;
    }

    public void setIsAlready(boolean isAlready) {
        mIsAlready = isAlready;
    }

    public String getDealerName() {
        return mDealerName;
    }

    public void setDealerName(String dealerName) {
        mDealerName = dealerName;
    }

    public int getMaxnum() {
        return mMaxnum;
    }

    public void setMaxnum(int maxnum) {
        mMaxnum = maxnum;
    }

    public int getSelledPersents() {
        return mSelledPersents;
    }

    public void setSelledPersents(int selledPersents) {
        mSelledPersents = selledPersents;
    }

    public String getBrandId() {
        return mBrandId;
    }

    public void setBrandId(String brandId) {
        this.mBrandId = brandId;
    }

    public String getBrandCode() {
        return mBrandCode;
    }

    public void setBrandCode(String brandCode) {
        this.mBrandCode = brandCode;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public void setBrandName(String brandName) {
        this.mBrandName = brandName;
    }

    public String getProdId() {
        return mProdId;
    }

    public void setProdId(String prodId) {
        this.mProdId = prodId;
    }

    public String getProdCode() {
        return mProdCode;
    }

    public void setProdCode(String prodCode) {
        this.mProdCode = prodCode;
    }

    public String getProdName() {
        return mProdName;
    }

    public void setProdName(String prodName) {
        this.mProdName = prodName;
    }

    public String getMarketPrice() {
        return mMarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.mMarketPrice = marketPrice;
    }

    public String getProdSku() {
        return mProdSku;
    }

    public void setProdSku(String prodSku) {
        this.mProdSku = prodSku;
    }

    public String getMemberPrice() {
        return mMemberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.mMemberPrice = memberPrice;
    }

    public String getProdSmallImgUrl() {
        return mProdSmallImgUrl;
    }

    public void setProdSmallImgUrl(String prodSmallImgUrl) {
        this.mProdSmallImgUrl = prodSmallImgUrl;
    }

    public String getProdImgSecondUrl() {
        return mProdImgSecondUrl;
    }

    public void setProdImgSecondUrl(String prodImgSecondUrl) {
        this.mProdImgSecondUrl = prodImgSecondUrl;
    }

    public String getProdPromotion() {
        return mProdPromotion;
    }

    public void setProdPromotion(String prodPromotion) {
        this.mProdPromotion = prodPromotion;
    }

    public String getProdUnit() {
        return mProdUnit;
    }

    public void setProdUnit(String prodUnit) {
        this.mProdUnit = prodUnit;
    }

    public String getDealerId() {
        return mDealerId;
    }

    public void setDealerId(String dealerId) {
        this.mDealerId = dealerId;
    }

    public String getStoreDealerBindStatus() {
        return mStoreDealerBindStatus;
    }

    public void setStoreDealerBindStatus(String storeDealerBindStatus) {
        this.mStoreDealerBindStatus = storeDealerBindStatus;
    }

    public int getMinBuyNum() {
        return mMinBuyNum;
    }

    public void setMinBuyNum(int minBuyNum) {
        this.mMinBuyNum = minBuyNum;
    }

    public int getMinOrderRatio() {
        return mMinOrderRatio;
    }

    public void setMinOrderRatio(int minOrderRatio) {
        this.mMinOrderRatio = minOrderRatio;
    }

    public String getSysNo() {
        return mSysNo;
    }

    public void setSysNo(String sysNo) {
        this.mSysNo = sysNo;
    }

    public String getShowType() {
        return mShowType;
    }

    public void setShowType(String showType) {
        this.mShowType = showType;
    }

    public String getAppShow() {
        return mAppShow;
    }

    public void setAppShow(String appShow) {
        this.mAppShow = appShow;
    }

    public String getDetailurl() {
        return mDetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.mDetailUrl = detailUrl;
    }

    public String getRelDealerId() {
        return mRelDealerId;
    }

    public void setRelDealerId(String relDealerId) {
        this.mRelDealerId = relDealerId;
    }

    public String getSonProd() {
        return mSonProd;
    }

    public void setSonProd(String sonProd) {
        this.mSonProd = sonProd;
    }

    public int getTotalQuantity() {
        return mTotalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.mTotalQuantity = totalQuantity;
    }

    public int getSurplusQuantity() {
        return mSurplusQuantity;
    }

    public void setSurplusQuantity(int surplusQuantity) {
        this.mSurplusQuantity = surplusQuantity;
    }

    public int getStoreQuantity() {
        return mStoreQuantity;
    }

    public void setStoreQuantity(int storeQuantity) {
        this.mStoreQuantity = storeQuantity;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 15 strings, 2 ints, 7 strings and 2 ints, in that order, and ignores flags. Null
     * strings are kept, because Parcel.writeString records null and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mBrandId);
        dest.writeString(this.mBrandCode);
        dest.writeString(this.mBrandName);
        dest.writeString(this.mProdId);
        dest.writeString(this.mProdCode);
        dest.writeString(this.mProdName);
        dest.writeString(this.mMarketPrice);
        dest.writeString(this.mProdSku);
        dest.writeString(this.mMemberPrice);
        dest.writeString(this.mProdSmallImgUrl);
        dest.writeString(this.mProdImgSecondUrl);
        dest.writeString(this.mProdPromotion);
        dest.writeString(this.mProdUnit);
        dest.writeString(this.mDealerId);
        dest.writeString(this.mStoreDealerBindStatus);
        // These two ints sit between the bind status and relDealerId. The constructor reads them
        // at the same position, so moving either one shifts every value that follows.
        dest.writeInt(this.mMinBuyNum);
        dest.writeInt(this.mMinOrderRatio);
        dest.writeString(this.mRelDealerId);
        dest.writeString(this.mSonProd);
        dest.writeString(this.mShowType);
        dest.writeString(this.mAppShow);
        dest.writeString(this.mDetailUrl);
        dest.writeString(this.mSysNo);
        dest.writeString(this.mDealerName);
        dest.writeInt(this.mMaxnum);
        dest.writeInt(this.mSelledPersents);
    }

    /**
     * Gson and any caller use this constructor, so every field starts unset.
     */
    public VideoProductPojo() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. A Parcel stores no field names,
     * so any change of order or type on one side sends values to the wrong fields. It is
     * protected, so code outside the class rebuilds instances through CREATOR.
     */
    protected VideoProductPojo(Parcel in) {
        this.mBrandId = in.readString();
        this.mBrandCode = in.readString();
        this.mBrandName = in.readString();
        this.mProdId = in.readString();
        this.mProdCode = in.readString();
        this.mProdName = in.readString();
        this.mMarketPrice = in.readString();
        this.mProdSku = in.readString();
        this.mMemberPrice = in.readString();
        this.mProdSmallImgUrl = in.readString();
        this.mProdImgSecondUrl = in.readString();
        this.mProdPromotion = in.readString();
        this.mProdUnit = in.readString();
        this.mDealerId = in.readString();
        this.mStoreDealerBindStatus = in.readString();
        this.mMinBuyNum = in.readInt();
        this.mMinOrderRatio = in.readInt();
        this.mRelDealerId = in.readString();
        this.mSonProd = in.readString();
        this.mShowType = in.readString();
        this.mAppShow = in.readString();
        this.mDetailUrl = in.readString();
        this.mSysNo = in.readString();
        this.mDealerName = in.readString();
        this.mMaxnum = in.readInt();
        this.mSelledPersents = in.readInt();
    }

    /**
     * Android looks up this static field by name when it unparcels. createFromParcel hands the
     * source to the Parcel constructor, and newArray returns an array of the requested size with
     * every slot null.
     */
    public static final Parcelable.Creator<VideoProductPojo> CREATOR = new Parcelable.Creator<VideoProductPojo>() {
        @Override
        public VideoProductPojo createFromParcel(Parcel source) {
            return new VideoProductPojo(source);
        }

        @Override
        public VideoProductPojo[] newArray(int size) {
            return new VideoProductPojo[size];
        }
    };
}
