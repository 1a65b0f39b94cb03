/*
 * Carries one brand's code and name with its products under the JSON keys brandCode, brandName and
 * prodList. Gson fills the fields by those keys, and Serializable lets the object and its
 * ProdInfoPojo items pass through Java serialization together.
 */
package net.zenvotro.component.protocol.exchangegoods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BrandProdList implements Serializable{

    @Expose
    @SerializedName("brandCode")
    private String mBrandCode;
    
    @Expose
    @SerializedName("brandName")
    private String mBrandName;
    
    @Expose
    @SerializedName("prodList")
    private List<ProdInfoPojo> mProdList;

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

    /**
     * Returns the stored list itself, not a copy; it is null when prodList was absent.
     */
    public List<ProdInfoPojo> getProdList() {
        return mProdList;
    }

    public void setProdList(List<ProdInfoPojo> prodList) {
        this.mProdList = prodList;
    }

}
