/*
 * Holds one store with its brands. The storeCode, storeName, storeMobile, salerId and salerName
 * keys sit beside a brandList array that Gson builds into BrandInfoPojo objects. Unlike
 * NearStorePojo, the storeName and salerName keys here land in fields named mStoreName and
 * mNickName, so values copied between the two classes must be matched by key, not by field name.
 */
package net.zenvotro.component.protocol.exchangegoods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProdBrandList implements Serializable {

    /**
     * 编号
     */
    @SerializedName("storeCode")
    @Expose
    private String mStoreCode;

    /**
     * 门店名称
     */
    @SerializedName("storeName")
    @Expose
    private String mStoreName;

    /**
     * 联系方式
     */
    @SerializedName("storeMobile")
    @Expose
    private String mMobile;

    /**
     * 联系人
     */
    @SerializedName("salerId")
    @Expose
    private String mSalerId;

    /**
     * 联系人昵称
     */
    @SerializedName("salerName")
    @Expose
    private String mNickName;

    /**
     * 品牌列表
     */
    @SerializedName("brandList")
    @Expose
    private List<BrandInfoPojo> mBrandList;

    public String getStoreCode() {
        return mStoreCode;
    }

    public void setStoreCode(String storeCode) {
        this.mStoreCode = storeCode;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public void setStoreName(String storeName) {
        this.mStoreName = storeName;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    public String getSalerId() {
        return mSalerId;
    }

    public void setSalerId(String salerId) {
        this.mSalerId = salerId;
    }

    /**
     * Holds the JSON salerName value; salerId, read through getSalerId, is a separate key.
     */
    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    /**
     * Returns the stored list itself, null when brandList is missing. Changes made through it show
     * up in this object and in anything serialized from it afterwards.
     */
    public List<BrandInfoPojo> getBrandList() {
        return mBrandList;
    }

    public void setBrandList(List<BrandInfoPojo> brandList) {
        this.mBrandList = brandList;
    }

}
