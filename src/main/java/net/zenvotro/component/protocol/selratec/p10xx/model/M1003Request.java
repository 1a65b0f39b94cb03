package net.zenvotro.component.protocol.selratec.p10xx.model;

public class M1003Request {

    /**
     * 店主头像
     */
    private String mShopOwnerImg;
    /**
     * 店主
     */
    private String mShopkeeper;
    /**
     * 门店详细地址
     */
    private String mStoreAddress;
    /**
     * 门店名称
     */
    private String mStoreName;
    /**
     * 区域代码
     */
    private String mStoreRegionCode;

    /**
     * 联系人电话
     */
    private String mContactMobile;


    /**
     * Sets shopOwnerImg.
     *
     * @param shopOwnerImg the shopOwnerImg
     */
    public void setShopOwnerImg(String shopOwnerImg) {
        // Unset fields stay null. Nothing here requires any of them to be filled.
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
     * @param mStoreRegionCode the mStoreRegionCode
     */
    public void setStoreRegionCode(String mStoreRegionCode) {
        // The parameter shadows the field, so the this. qualifier is what makes the assignment
        // reach the field.
        this.mStoreRegionCode = mStoreRegionCode;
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
        this.mContactMobile = contactMobile;
    }
}
