package net.zenvotro.component.protocol.selratec.p10xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class M1002Response {

    /**
     * 城市
     */
    @SerializedName("city")
    @Expose
    private String mCity;

    /**
     * 区县
     */
    @SerializedName("county")
    @Expose
    private String mCounty;

    /**
     * 省份
     */
    @SerializedName("province")
    @Expose
    private String mProvince;

    /**
     * 店主头像
     */
    @SerializedName("shopOwnerImg")
    @Expose
    private String mShopOwnerImg;

    /**
     * 店主
     */
    @SerializedName("shopkeeper")
    @Expose
    private String mShopkeeper;

    /**
     * 门店详细地址
     */
    @SerializedName("storeAddress")
    @Expose
    private String mStoreAddress;

    /**
     * 所属会员
     */
    @SerializedName("storeCustomerId")
    @Expose
    private String mStoreCustomerId;

    /**
     * 门店宣传照
     */
    @SerializedName("storeImg")
    @Expose
    private String mStoreImg;

    /**
     * 门店名称
     */
    @SerializedName("storeName")
    @Expose
    private String mStoreName;

    /**
     * 区域代码
     */
    @SerializedName("storeRegionCode")
    @Expose
    private String mStoreRegionCode;

    /**
     * 联系人电话
     */
    @SerializedName("contactMobile")
    @Expose
    private String mContactMobile;

    /**
     * Sets city.
     *
     * @param city the city
     */
    public void setCity(String city) {
        // Gson writes the fields directly and never calls these setters. They are for code that
        // builds or edits the model.
        this.mCity = city;
    }

    /**
     * Gets city.
     *
     * @return the city
     */
    public String getCity() {
        // Returns null when the server left out the key or sent JSON null, so callers must check
        // before use.
        return mCity;
    }

    /**
     * Sets county.
     *
     * @param county the county
     */
    public void setCounty(String county) {
        this.mCounty = county;
    }

    /**
     * Gets county.
     *
     * @return the county
     */
    public String getCounty() {
        return mCounty;
    }

    /**
     * Sets province.
     *
     * @param province the province
     */
    public void setProvince(String province) {
        this.mProvince = province;
    }

    /**
     * Gets province.
     *
     * @return the province
     */
    public String getProvince() {
        return mProvince;
    }

    /**
     * Sets shopOwnerImg.
     *
     * @param shopOwnerImg the shopOwnerImg
     */
    public void setShopOwnerImg(String shopOwnerImg) {
        this.mShopOwnerImg = shopOwnerImg;
    }

    /**
     * Gets shopOwnerImg.
     *
     * @return the shopOwnerImg
     */
    public String getShopOwnerImg() {
        return mShopOwnerImg;
    }

    /**
     * Sets shopkeeper.
     *
     * @param shopkeeper the shopkeeper
     */
    public void setShopkeeper(String shopkeeper) {
        this.mShopkeeper = shopkeeper;
    }

    /**
     * Gets shopkeeper.
     *
     * @return the shopkeeper
     */
    public String getShopkeeper() {
        return mShopkeeper;
    }

    /**
     * Sets storeAddress.
     *
     * @param storeAddress the storeAddress
     */
    public void setStoreAddress(String storeAddress) {
        this.mStoreAddress = storeAddress;
    }

    /**
     * Gets storeAddress.
     *
     * @return the storeAddress
     */
    public String getStoreAddress() {
        return mStoreAddress;
    }

    /**
     * Sets storeCustomerId.
     *
     * @param storeCustomerId the storeCustomerId
     */
    public void setStoreCustomerId(String storeCustomerId) {
        // storeCustomerId stays a String. If the server sends a JSON number, Gson keeps its text
        // form.
        this.mStoreCustomerId = storeCustomerId;
    }

    /**
     * Gets storeCustomerId.
     *
     * @return the storeCustomerId
     */
    public String getStoreCustomerId() {
        return mStoreCustomerId;
    }

    /**
     * Sets storeImg.
     *
     * @param storeImg the storeImg
     */
    public void setStoreImg(String storeImg) {
        this.mStoreImg = storeImg;
    }

    /**
     * Gets storeImg.
     *
     * @return the storeImg
     */
    public String getStoreImg() {
        return mStoreImg;
    }

    /**
     * Sets storeName.
     *
     * @param storeName the storeName
     */
    public void setStoreName(String storeName) {
        this.mStoreName = storeName;
    }

    /**
     * Gets storeName.
     *
     * @return the storeName
     */
    public String getStoreName() {
        return mStoreName;
    }

    /**
     * Sets storeRegionCode.
     *
     * @param storeRegionCode the storeRegionCode
     */
    public void setStoreRegionCode(String storeRegionCode) {
        // The region code is passed through as text. Nothing here checks it against the province,
        // city or county.
        this.mStoreRegionCode = storeRegionCode;
    }

    /**
     * Gets storeRegionCode.
     *
     * @return the storeRegionCode
     */
    public String getStoreRegionCode() {
        return mStoreRegionCode;
    }

    /**
     * Gets contactMobile.
     *
     * @return the contactMobile
     */
    public String getContactMobile() {
        return mContactMobile;
    }

    /**
     * Sets contactMobile.
     *
     * @param contactMobile the contactMobile
     */
    public void setContactMobile(String contactMobile) {
        // contactMobile is stored as given, with no format check.
        this.mContactMobile = contactMobile;
    }
}
