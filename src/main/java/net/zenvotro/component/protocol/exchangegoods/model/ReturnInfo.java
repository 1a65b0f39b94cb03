/*
 * Holds one return or exchange application in detail. It carries its id, number and service type,
 * the store and owner details, the original brands as BrandInfoPojo items, the returned goods
 * grouped per brand in ReturnBrandList, and who created, updated, closed and confirmed it and
 * when. Gson fills every field by its JSON key, and the getters and setters only read and write
 * them, with no checks across fields. Each nested ReturnBrandList carries its own ProdInfoPojo
 * list, so the data forms a three-level tree from application to brand to product.
 */
package net.zenvotro.component.protocol.exchangegoods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReturnInfo implements Serializable {

    /**
     * 退换货申请id
     */
    @SerializedName("returnsId")
    @Expose
    private String mReturnsId;

    /**
     * 单号
     */
    @SerializedName("returnsCode")
    @Expose
    private String mReturnCode;

    /**
     * 服务类型
     */
    @SerializedName("serviceType")
    @Expose
    private String mServiceType;

    /**
     * 门店编码
     */
    @SerializedName("storeCode")
    @Expose
    private String mSalerCode;

    /**
     * 门店名称
     */
    @SerializedName("storeName")
    @Expose
    private String mSalerName;

    /**
     * 店主姓名
     */
    @SerializedName("salerName")
    @Expose
    private String mSalerOwner;

    /**
     * 店主手机
     */
    @SerializedName("storeMobile")
    @Expose
    private String mSalerMobile;

    /**
     * 原品牌列表
     */
    @SerializedName("brandList")
    @Expose
    private List<BrandInfoPojo> mBrandList;

    /**
     * 退换货品牌列表
     */
    @SerializedName("returnBrandList")
    @Expose
    private List<ReturnBrandList> mReturnBrandList;

    /**
     * 创建人
     */
    @SerializedName("createdName")
    @Expose
    private String mCreateUserName;

    /**
     * 创建时间
     */
    @SerializedName("created")
    @Expose
    private String mCreateTime;

    /**
     * 更新人
     */
    @SerializedName("updatedName")
    @Expose
    private String mUpdateUserName;

    /**
     * 更新时间
     */
    @SerializedName("updated")
    @Expose
    private String mUpdateTime;

    /**
     * 关闭人
     */
    @SerializedName("closedName")
    @Expose
    private String mCloseUserName;

    /**
     * 关闭时间
     */
    @SerializedName("closed")
    @Expose
    private String mCloseTime;

    /**
     * 确认人
     */
    @SerializedName("confirmedName")
    @Expose
    private String mConfirmUserName;

    /**
     * 确认时间
     */
    @SerializedName("confirmed")
    @Expose
    private String mConfirmTime;

    public String getReturnsId() {
        return mReturnsId;
    }

    public void setReturnsId(String returnsId) {
        this.mReturnsId = returnsId;
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    public void setReturnCode(String returnCode) {
        this.mReturnCode = returnCode;
    }

    public String getServiceType() {
        return mServiceType;
    }

    /**
     * getSalerCode, getSalerName, getSalerOwner and getSalerMobile return the JSON keys storeCode,
     * storeName, salerName and storeMobile, in that order.
     */
    public String getSalerCode() {
        return mSalerCode;
    }

    public String getSalerName() {
        return mSalerName;
    }

    public String getSalerOwner() {
        return mSalerOwner;
    }

    public String getSalerMobile() {
        return mSalerMobile;
    }

    public void setServiceType(String serviceType) {
        this.mServiceType = serviceType;
    }

    public void setSalerCode(String salerCode) {
        this.mSalerCode = salerCode;
    }

    public void setSalerName(String salerName) {
        this.mSalerName = salerName;
    }

    public void setSalerOwner(String salerOwner) {
        this.mSalerOwner = salerOwner;
    }

    public void setSalerMobile(String salerMobile) {
        this.mSalerMobile = salerMobile;
    }

    /**
     * The original brands are BrandInfoPojo items with a code, name and picture path but no
     * products; products appear only under getReturnBrandList.
     */
    public List<BrandInfoPojo> getBrandList() {
        return mBrandList;
    }

    public void setBrandList(List<BrandInfoPojo> brandList) {
        this.mBrandList = brandList;
    }

    /**
     * Null when returnBrandList is absent or null in the JSON. The list returned is the stored
     * one, so check it for null before iterating.
     */
    public List<ReturnBrandList> getReturnBrandList() {
        return mReturnBrandList;
    }

    public void setReturnBrandList(List<ReturnBrandList> returnBrandList) {
        this.mReturnBrandList = returnBrandList;
    }

    /**
     * Each audit name and time is kept as the exact JSON text, with no date parsing here, so its
     * format is whatever the JSON held. A key missing from the JSON leaves its field null.
     */
    public void setCreateUserName(String createUserName) {
        this.mCreateUserName = createUserName;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }

    public void setUpdateUserName(String updateUserName) {
        this.mUpdateUserName = updateUserName;
    }

    public void setUpdateTime(String updateTime) {
        this.mUpdateTime = updateTime;
    }

    public void setCloseUserName(String closeUserName) {
        this.mCloseUserName = closeUserName;
    }

    public void setCloseTime(String closeTime) {
        this.mCloseTime = closeTime;
    }

    public void setConfirmUserName(String confirmUserName) {
        this.mConfirmUserName = confirmUserName;
    }

    public void setConfirmTime(String confirmTime) {
        this.mConfirmTime = confirmTime;
    }

    public String getCreateUserName() {
        return mCreateUserName;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getUpdateUserName() {
        return mUpdateUserName;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public String getCloseUserName() {
        return mCloseUserName;
    }

    public String getCloseTime() {
        return mCloseTime;
    }

    public String getConfirmUserName() {
        return mConfirmUserName;
    }

    public String getConfirmTime() {
        return mConfirmTime;
    }

    /**
     * Static, so Gson can build it without an enclosing ReturnInfo. It is Serializable because
     * Java serialization of a ReturnInfo also writes every element of its list of these.
     */
    public static class ReturnBrandList implements Serializable {

        @SerializedName("brandCode")
        @Expose
        private String mBrandCode;
        
        @SerializedName("brandName")
        @Expose
        private String mBrandName;
        
        /**
         * prodCount and returnsCount come straight from the JSON text and are never computed from
         * productList. If the items return "2" and "1", this object keeps whatever returnsCount
         * the JSON held, such as "3", without checking it against their sum.
         */
        @SerializedName("prodCount")
        @Expose
        private String mProdCount;
        
        /**
         * The key here is returnsCount, with an s, whereas ProdInfoPojo and ExchangeGoodsPojo read
         * returnCount; changing one spelling to match the other would leave this field null.
         */
        @SerializedName("returnsCount")
        @Expose
        private String mReturnsCount;
        
        /**
         * The JSON key is productList, not the prodList used by BrandProdList, so each class
         * leaves the other's product array unread.
         */
        @SerializedName("productList")
        @Expose
        private List<ProdInfoPojo> mProductList;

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

        public String getProdCount() {
            return mProdCount;
        }

        public void setProdCount(String prodCount) {
            this.mProdCount = prodCount;
        }

        public String getReturnsCount() {
            return mReturnsCount;
        }

        public void setReturnsCount(String returnsCount) {
            this.mReturnsCount = returnsCount;
        }

        /**
         * Returns the stored list, null if productList was missing.
         */
        public List<ProdInfoPojo> getProductList() {
            return mProductList;
        }

        public void setProductList(List<ProdInfoPojo> productList) {
            this.mProductList = productList;
        }

    }

}
