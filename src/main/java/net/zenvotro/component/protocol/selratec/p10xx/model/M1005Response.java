package net.zenvotro.component.protocol.selratec.p10xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class M1005Response {

    /**
     * 联系人电话
     */
    @SerializedName("contactMobile")
    @Expose
    private String mContactMobile;

    /**
     * The id is read as a String. If the server sends a number, Gson keeps its text form.
     */
    @SerializedName("id")
    @Expose
    private String mId;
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
     * 门店账号
     */
    @SerializedName("storeMobile")
    @Expose
    private String mStoreMobile;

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
     * 门店简称
     */
    @SerializedName("storeShortName")
    @Expose
    private String storeShortName;

    public String getStoreShortName() {
        // storeShortName has no m prefix and no setter, so only Gson reflection fills it. Renaming
        // the field leaves the JSON key unchanged, because @SerializedName fixes the key.
        return storeShortName;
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
        this.mContactMobile = contactMobile;
    }


    /**
     * Sets id.
     *
     * @param id the mId
     */
    public void setId(String id) {
        this.mId = id;
    }

    /**
     * Gets mId.
     *
     * @return the mId
     */
    public String getId() {
        return mId;
    }

    /**
     * Sets shopOwnerImg.
     *
     * @param shopOwnerImg the mShopOwnerImg
     */
    public void setShopOwnerImg(String shopOwnerImg) {
        this.mShopOwnerImg = shopOwnerImg;
    }

    /**
     * Gets shopOwnerImg.
     *
     * @return the mShopOwnerImg
     */
    public String getShopOwnerImg() {
        return mShopOwnerImg;
    }

    /**
     * Sets mShopkeeper.
     *
     * @param shopkeeper the mShopkeeper
     */
    public void setShopkeeper(String shopkeeper) {
        this.mShopkeeper = shopkeeper;
    }

    /**
     * Gets mShopkeeper.
     *
     * @return the mShopkeeper
     */
    public String getShopkeeper() {
        return mShopkeeper;
    }

    /**
     * Sets mStoreAddress.
     *
     * @param storeAddress the mStoreAddress
     */
    public void setStoreAddress(String storeAddress) {
        this.mStoreAddress = storeAddress;
    }

    /**
     * Gets mStoreAddress.
     *
     * @return the mStoreAddress
     */
    public String getStoreAddress() {
        return mStoreAddress;
    }

    /**
     * Sets mStoreMobile.
     *
     * @param storeMobile the mStoreMobile
     */
    public void setStoreMobile(String storeMobile) {
        this.mStoreMobile = storeMobile;
    }

    /**
     * Gets mStoreMobile.
     *
     * @return the mStoreMobile
     */
    public String getStoreMobile() {
        // storeMobile is the store account and is a separate field from contactMobile. Nothing
        // ties the two together.
        return mStoreMobile;
    }

    /**
     * Sets mStoreName.
     *
     * @param storeName the mStoreName
     */
    public void setStoreName(String storeName) {
        this.mStoreName = storeName;
    }

    /**
     * Gets mStoreName.
     *
     * @return the mStoreName
     */
    public String getStoreName() {
        return mStoreName;
    }

    /**
     * Sets mStoreRegionCode.
     *
     * @param storeRegionCode the mStoreRegionCode
     */
    public void setStoreRegionCode(String storeRegionCode) {
        this.mStoreRegionCode = storeRegionCode;
    }

    /**
     * Gets mStoreRegionCode.
     *
     * @return the mStoreRegionCode
     */
    public String getStoreRegionCode() {
        // Returns null when storeRegionCode was absent from the response.
        return mStoreRegionCode;
    }

}
