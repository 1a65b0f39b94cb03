/*
 * Bundles a store's contact phone, pay type, pickup type, keeper, name, address and short name as
 * Strings for an outgoing request. Values are only stored and returned, never validated.
 */
package net.zenvotro.component.protocol.selratec.p10xx.model;

public class M1025Request {
    /**
     * 联系人电话
     */
    private String mContactMobile;
    /**
     * 支付方式
     */
    private String mPayType;

    /**
     * 取货方式
     */
    private String mPickupType;

    /**
     * 店主
     */
    private String mShopkeeper;

    /**
     * 门店名称
     */
    private String mStoreName;

    /**
     * 门店详细地址
     */
    private String mStoreAddress;

    /**
     * 门店简称
     */
    private String mStoreShortName;

    public String getContactMobile() {
        return mContactMobile;
    }

    public void setContactMobile(String mContactMobile) {
        // Each setter's parameter shares the field's name, so this is required; without it the
        // parameter would be assigned to itself and the field would stay null.
        this.mContactMobile = mContactMobile;
    }

    public String getPayType() {
        return mPayType;
    }

    /**
     * Holds a single String, whereas StoreBusinessInfo exposes pay and pickup types as lists of
     * TypeInfo entries.
     */
    public void setPayType(String mPayType) {
        this.mPayType = mPayType;
    }

    public String getPickupType() {
        return mPickupType;
    }

    public void setPickupType(String mPickupType) {
        this.mPickupType = mPickupType;
    }

    public String getShopkeeper() {
        return mShopkeeper;
    }

    public void setShopkeeper(String mShopkeeper) {
        this.mShopkeeper = mShopkeeper;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public void setStoreName(String mStoreName) {
        this.mStoreName = mStoreName;
    }

    public String getStoreAddress() {
        return mStoreAddress;
    }

    public void setStoreAddress(String mStoreAddress) {
        this.mStoreAddress = mStoreAddress;
    }

    public String getStoreShortName() {
        return mStoreShortName;
    }

    public void setStoreShortName(String mStoreShortName) {
        this.mStoreShortName = mStoreShortName;
    }

}
