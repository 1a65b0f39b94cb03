/*
 * Reads the same brandCode, brandName and prodList keys as BrandProdList but does not implement
 * Serializable, so Java serialization of it throws NotSerializableException.
 */
package net.zenvotro.component.protocol.exchangegoods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CacheSearchProdPojo {

    @Expose
    @SerializedName("brandCode")
    private String mBrandCode;
    
    @SerializedName("brandName")
    @Expose
    private String mBrandName;
    
    /**
     * The product list has package visibility, so code in this package can read or replace it
     * without going through the setter.
     */
    @SerializedName("prodList")
    @Expose
    List<ProdInfoPojo> mProdList;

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

    public List<ProdInfoPojo> getProdList() {
        return mProdList;
    }

    public void setProdList(List<ProdInfoPojo> prodList) {
        this.mProdList = prodList;
    }


}
