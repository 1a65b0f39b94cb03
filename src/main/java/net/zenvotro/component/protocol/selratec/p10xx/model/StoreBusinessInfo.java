package net.zenvotro.component.protocol.selratec.p10xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Store business settings from the server, filled by Gson. Payment and pickup options arrive as
 * lists of TypeInfo, each with a code, name and status. M1025Request sends them back as single
 * Strings.
 */
public class StoreBusinessInfo {

    /**
     * 联系人电话
     */
    @SerializedName("contactMobile")
    @Expose
    private String mContactMobile;


    /**
     * 支付方式
     */
    @SerializedName("payType")
    @Expose
    private List<TypeInfo> mPayType;


    /**
     * 取货方式
     */
    @SerializedName("pickupType")
    @Expose
    private List<TypeInfo> mPickupType;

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
     * 门店名称
     */
    @SerializedName("storeName")
    @Expose
    private String mStoreName;

    /**
     * 门店简称
     */
    @SerializedName("storeShortName")
    @Expose
    private String mStoreShortName;


    /**
     * TypeInfo is a non-static inner class. Code that creates one with new needs an enclosing
     * StoreBusinessInfo instance, as in info.new TypeInfo().
     */
    public class TypeInfo {
        /**
         * 编码
         */
        @SerializedName("code")
        @Expose
        private String mCode;

        /**
         * 名称
         */
        @SerializedName("name")
        @Expose
        private String mName;

        /**
         * 状态
         */
        @SerializedName("status")
        @Expose
        private String mStatus;


        /**
         * Gets code.
         *
         * @return the code
         */
        public String getCode() {
            // Code, name and status are all Strings, status included. No status values are defined
            // here.
            return mCode;
        }

        /**
         * Sets code.
         *
         * @param mCode the code
         */
        public void setCode(String mCode) {
            this.mCode = mCode;
        }

        /**
         * Gets name.
         *
         * @return the name
         */
        public String getName() {
            return mName;
        }

        /**
         * Sets name.
         *
         * @param mName the name
         */
        public void setName(String mName) {
            this.mName = mName;
        }

        /**
         * Gets status.
         *
         * @return the status
         */
        public String getStatus() {
            return mStatus;
        }

        /**
         * Sets status.
         *
         * @param status the status
         */
        public void setStatus(String status) {
            this.mStatus = status;
        }
    }

    /**
     * Gets contactMobile.
     *
     * @return the contactMobile
     */
    public String getContactMobile() {
        // contactMobile is stored as given. Nothing here checks its format.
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
     * Gets shopkeeper.
     *
     * @return the shopkeeper
     */
    public String getShopkeeper() {
        return mShopkeeper;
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
     * Gets storeAddress.
     *
     * @return the storeAddress
     */
    public String getStoreAddress() {
        return mStoreAddress;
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
     * Gets storeName.
     *
     * @return the storeName
     */
    public String getStoreName() {
        return mStoreName;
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
     * Gets payType.
     *
     * @return the payType
     */
    public List<TypeInfo> getPayType() {
        // Null when payType is absent and empty when the server sends []. The list is returned as
        // is, so a caller's changes affect this object.
        return mPayType;
    }

    /**
     * Sets payType.
     *
     * @param payType the payType
     */
    public void setPayType(List<TypeInfo> payType) {
        this.mPayType = payType;
    }


    /**
     * Gets pickupType.
     *
     * @return the pickupType
     */
    public List<TypeInfo> getPickupType() {
        // Follows the same null and empty rules as getPayType.
        return mPickupType;
    }

    /**
     * Sets pickupType.
     *
     * @param pickupType the pickupType
     */
    public void setPickupType(List<TypeInfo> pickupType) {
        this.mPickupType = pickupType;
    }


    /**
     * Gets storeShortName.
     *
     * @return the storeShortName
     */
    public String getStoreShortName() {
        // storeShortName also appears in M1005Response and M1025Request.
        return mStoreShortName;
    }

    /**
     * Sets storeShortName.
     *
     * @param storeShortName the storeShortName
     */
    public void setStoreShortName(String storeShortName) {
        this.mStoreShortName = storeShortName;
    }


}
