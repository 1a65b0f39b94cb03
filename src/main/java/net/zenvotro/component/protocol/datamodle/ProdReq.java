/*
 * Holds the fields of a product request as plain strings, with getters and setters that store
 * values unchecked. instance(ProdInfo) copies only the cart id and product code from a ProdInfo
 * and leaves every other field as it was, so the rest must be set through the setters.
 */
package net.zenvotro.component.protocol.datamodle;

public class ProdReq {

    /**
     * Both constants are string values of the same kind as mProdType and mIsChoose, but nothing in
     * this class assigns them.
     */
    public static final String PROD_TYPE_ONE = "1";
    public static final String PROD_CHOOSE_STATE_ZERO = "0";
    private String mProdId;
    private String mCarId;
    private String mProdType;
    private String mProdCode;
    /**
     * Held as a String, unlike the int prodNum in ProdInfo, so a count taken from there has to be
     * converted to text before it is stored here.
     */
    private String mProdNum;
    private String mIsChoose;
    private String mUnityName;
    private String mUnitycount;
    private String mBrandId;
    private String mOwnerId;
    //实际订单商家ID
    private String mRealDealerId;
    private String mSonProd;
    private String mPromotionActivityProdId;

    public String getSonProd() {
        return this.mSonProd;
    }

    public void setSonProd(String mSonProd) {
        this.mSonProd = mSonProd;
    }

    public String getRealDealerId() {
        return mRealDealerId;
    }

    public void setRealDealerId(String mRealDealerId) {
        this.mRealDealerId = mRealDealerId;
    }

    public String getOwnerId() {
        return mOwnerId;
    }

    public void setOwnerId(String mOwnerId) {
        this.mOwnerId = mOwnerId;
    }

    public String getBrandId() {
        return mBrandId;
    }

    public void setBrandId(String mBrandId) {
        this.mBrandId = mBrandId;
    }

    public String getUnityName() {
        return mUnityName;
    }

    public void setUnityName(String mUnityName) {
        this.mUnityName = mUnityName;
    }

    public String getUnitycount() {
        return mUnitycount;
    }

    public void setUnitycount(String mUnitycount) {
        this.mUnitycount = mUnitycount;
    }

    public String getProdId() {
        return mProdId;
    }

    public void setProdId(final String prodId) {
        this.mProdId = prodId;
    }

    public String getCarId() {
        return this.mCarId;
    }

    public void setCarId(final String carId) {
        this.mCarId = carId;
    }

    public String getProdType() {
        return this.mProdType;
    }

    public void setProdType(final String prodType) {
        this.mProdType = prodType;
    }

    public String getProdCode() {
        return this.mProdCode;
    }

    public void setProdCode(final String prodCode) {
        this.mProdCode = prodCode;
    }

    public String getProdNum() {
        return this.mProdNum;
    }

    public void setProdNum(final String prodNum) {
        this.mProdNum = prodNum;
    }

    public String getIsChoose() {
        return this.mIsChoose;
    }

    public void setIsChoose(final String isChoose) {
        this.mIsChoose = isChoose;
    }

    public String getPromotionActivityProdId() {
        return mPromotionActivityProdId;
    }

    public void setPromotionActivityProdId(String mPromotionActivityProdId) {
        this.mPromotionActivityProdId = mPromotionActivityProdId;
    }

    /**
     * 从商品信息中取购物车ID和商品编码
     */
    public void instance(final ProdInfo prodInfo) {
        // prodInfo must not be null. Only getCarId and getProdCode are read, and a null in either
        // is copied as null.
        this.mCarId = prodInfo.getCarId();
        this.mProdCode = prodInfo.getProdCode();
    }
}
