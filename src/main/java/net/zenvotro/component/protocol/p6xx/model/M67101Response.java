/*
 * Gson model for the paged brand reply of WinProtocol67101. The data key maps to a list of
 * BrandDetail, and each entry holds a brand's catalogue, code, image URL and name.
 */
package net.zenvotro.component.protocol.p6xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.zenvotro.component.protocol.huitv.model.BaseListPojo;

public class M67101Response extends BaseListPojo {
    /**
     * A missing or null data key leaves mBrandData null instead of an empty list, so callers
     * should check for null before iterating.
     */
    @SerializedName("data")@Expose
    private List<BrandDetail> mBrandData;

    public List<BrandDetail> getBrandData() {
        return mBrandData;
    }

    public void setBrandData(List<BrandDetail> brandData) {
        mBrandData = brandData;
    }

    /**
     * Has the same four keys and accessors as M67100Response.SAllBrandList, but it is a separate
     * class, so objects of one cannot be passed where the other is expected.
     */
    public class BrandDetail implements Serializable {
        @SerializedName("brandCatalog")@Expose
        private String mBrandCatalog;
        @SerializedName("brandCode")@Expose
        private String mBrandCode;
        @SerializedName("brandImgUrl")@Expose
        private String mBrandImgUrl;
        @SerializedName("brandName")@Expose
        private String mBrandName;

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

        public String getBrandImgUrl() {
            return mBrandImgUrl;
        }

        public void setBrandImgUrl(String brandImgUrl) {
            this.mBrandImgUrl = brandImgUrl;
        }

        public String getBrandCatalog() {
            return mBrandCatalog;
        }

        public void setBrandCatalog(String brandCatalog) {
            this.mBrandCatalog = brandCatalog;
        }
    }
}
