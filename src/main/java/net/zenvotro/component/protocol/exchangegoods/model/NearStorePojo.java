/*
 * Describes one store entry. Gson maps fileUrl, storeCode, storeName, salerName, storeMobile and
 * distance onto String fields, and StoreListPojo carries a list of these under data. Because it is
 * Serializable, a single store can be handed on through Java serialization.
 */
package net.zenvotro.component.protocol.exchangegoods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NearStorePojo implements Serializable{

    @SerializedName("fileUrl")
    @Expose
    private String mFileUrl;

    /**
     * 编码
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
     * 店主
     */
    @SerializedName("salerName")
    @Expose
    private String mSalerOwner;
    
    /**
     * 联系方式
     */
    @SerializedName("storeMobile")
    @Expose
    private String mMobile;
    
    /**
     * 距离
     */
    @SerializedName("distance")
    @Expose
    private String mDistance;

    public String getFileUrl() {
        return mFileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.mFileUrl = fileUrl;
    }

    public String getSalerCode() {
        return mSalerCode;
    }

    public void setSalerCode(String salerCode) {
        this.mSalerCode = salerCode;
    }

    /**
     * Returns the storeName key; the owner's name from salerName comes from getSalerOwner.
     */
    public String getSalerName() {
        return mSalerName;
    }

    public void setSalerName(String salerName) {
        this.mSalerName = salerName;
    }

    public String getSalerOwner() {
        return mSalerOwner;
    }

    public void setSalerOwner(String salerOwner) {
        this.mSalerOwner = salerOwner;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    /**
     * Distance stays the text sent in JSON, so a value of 1.5 arrives as "1.5". Sorting stores by
     * distance needs it parsed first.
     */
    public String getDistance() {
        return mDistance;
    }

    public void setDistance(String distance) {
        this.mDistance = distance;
    }
    
}
