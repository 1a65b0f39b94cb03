package net.zenvotro.component.protocol.exchangegoods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 品牌
 * 
 */
public class BrandInfoPojo implements Serializable {

    /**
     * 品牌编码
     */
    @SerializedName("brandCode")
    @Expose
    private String mBrandCode;

    /**
     * 品牌名称
     */
    @Expose
    @SerializedName("brandName")
    private String mBrandName;
    /**
     * 品牌图标
     */
    @Expose
    @SerializedName("brandPicPath")
    private String mBrandPicPath;

    
    /**
     * @return the mBrandCode
     */
    public String getBrandCode() {
        // Returns the value bound to the JSON key "brandCode". It stays null when that key is
        // missing from the response.
        return mBrandCode;
    }

    /**
     * @param brandCode the mBrandCode to set
     */
    public void setBrandCode(String brandCode) {
        this.mBrandCode = brandCode;
    }

    /**
     * @return the mBrandName
     */
    public String getBrandName() {
        return mBrandName;
    }

    /**
     * @param brandName the mBrandName to set
     */
    public void setBrandName(String brandName) {
        this.mBrandName = brandName;
    }

    /**
     * @return the mBrandPicPath
     */
    public String getBrandPicPath() {
        // The picture path is kept exactly as received. Nothing here checks or completes it.
        return mBrandPicPath;
    }

    /**
     * @param brandPicPath the mBrandPicPath to set
     */
    public void setBrandPicPath(String brandPicPath) {
        this.mBrandPicPath = brandPicPath;
    }

}
