/*
 * Gson model for the reply of the 67100 brand calls. Three top-level lists map through
 * @SerializedName to brand catalogues, common brands and per-catalogue brand groups, and each list
 * holds one of the inner classes. SStoreAllBrandList nests a list of SAllBrandList, so those brand
 * entries sit two levels deep. @Expose marks each field for Gson setups that keep only exposed
 * fields, and a key missing from the JSON leaves its field null. Getters return the stored lists
 * themselves, so edits made through them change this object.
 */
package net.zenvotro.component.protocol.p6xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.zenvotro.component.protocol.huitv.model.BaseListPojo;

public class M67100Response extends BaseListPojo {
    /**
     * Maps the brandCatalogVoList key. Each element gives a catalogue code, its name and a count.
     */
    @SerializedName("brandCatalogVoList")@Expose
    private List<SBrandCatalogVo> mBrandCatalogVoList;
    /**
     * Maps commonBrandList. Its entries are SCommonBrandEntity objects filled by Gson, not built
     * here.
     */
    @SerializedName("commonBrandList")@Expose
    private List<SCommonBrandEntity> mCommonBrandList;
    /**
     * Maps storeAllBrandList. Each element groups an allBrandList under one brandCatalog.
     */
    @SerializedName("storeAllBrandList")@Expose
    private List<SStoreAllBrandList> mStoreAllBrandList;

    public List<SBrandCatalogVo> getBrandCatalogVoList() {
        return mBrandCatalogVoList;
    }

    public void setBrandCatalogVoList(List<SBrandCatalogVo> brandCatalogVoList) {
        this.mBrandCatalogVoList = brandCatalogVoList;
    }

    public List<SCommonBrandEntity> getCommonBrandList() {
        return mCommonBrandList;
    }

    public void setCommonBrandList(List<SCommonBrandEntity> commonBrandList) {
        this.mCommonBrandList = commonBrandList;
    }

    public List<SStoreAllBrandList> getStoreAllBrandList() {
        return mStoreAllBrandList;
    }

    public void setStoreAllBrandList(List<SStoreAllBrandList> storeAllBrandList) {
        this.mStoreAllBrandList = storeAllBrandList;
    }

    /**
     * One brand inside an SStoreAllBrandList group. It carries its own brandCatalog field
     * alongside the group's, plus code, image URL and name.
     */
    public class SAllBrandList implements Serializable{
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

    /**
     * One catalogue summary from brandCatalogVoList. It uses the same brandCatalog key as the
     * brand entries in SAllBrandList and BrandDetail.
     */
    public class SBrandCatalogVo implements Serializable{
        @SerializedName("brandCatalog")@Expose
        private String mBrandCatalog;
        @SerializedName("brandCatalogName")@Expose
        private String mBrandCatalogName;
        /**
         * brandCount is kept as a String, so Gson reads a numeric JSON value as text, and it must
         * be parsed before any arithmetic.
         */
        @SerializedName("brandCount")@Expose
        private String mBrandCount;

        public String getBrandCatalog() {
            return mBrandCatalog;
        }

        public void setBrandCatalog(String brandCatalog) {
            this.mBrandCatalog = brandCatalog;
        }

        public String getBrandCatalogName() {
            return mBrandCatalogName;
        }

        public void setBrandCatalogName(String brandCatalogName) {
            this.mBrandCatalogName = brandCatalogName;
        }

        public String getBrandCount() {
            return mBrandCount;
        }

        public void setBrandCount(String brandCount) {
            this.mBrandCount = brandCount;
        }
    }

    public class SCommonBrandEntity implements Serializable{
        @SerializedName("brandCode")@Expose
        private String mBrandCode;
        @SerializedName("brandName")@Expose
        private String mBrandName;
        /**
         * The JSON key brandImgUrl lands in mBrandUrl, read through getBrandUrl and setBrandUrl
         * rather than through a getBrandImgUrl method as in SAllBrandList.
         */
        @SerializedName("brandImgUrl")@Expose
        private String mBrandUrl;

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

        public String getBrandUrl() {
            return mBrandUrl;
        }

        public void setBrandUrl(String brandUrl) {
            this.mBrandUrl = brandUrl;
        }
    }

    /**
     * Despite the List suffix, one instance is a single catalogue group: its code, name, catalogue
     * URL and the brands under allBrandList.
     */
    public class SStoreAllBrandList implements Serializable{
        @SerializedName("allBrandList")@Expose
        private List<SAllBrandList> mAllBrandList;
        @SerializedName("brandCatalog")@Expose
        private String mBrandCatalog;
        @SerializedName("brandCatalogName")@Expose
        private String mBrandCatalogName;
        @SerializedName("brandCatalogUrl")@Expose
        private String mBrandCatalogUrl;

        public String getBrandCatalog() {
            return mBrandCatalog;
        }

        public void setBrandCatalog(String brandCatalog) {
            this.mBrandCatalog = brandCatalog;
        }

        public String getBrandCatalogName() {
            return mBrandCatalogName;
        }

        public void setBrandCatalogName(String brandCatalogName) {
            this.mBrandCatalogName = brandCatalogName;
        }

        public String getBrandCatalogUrl() {
            return mBrandCatalogUrl;
        }

        public void setBrandCatalogUrl(String brandCatalogUrl) {
            this.mBrandCatalogUrl = brandCatalogUrl;
        }

        public List<SAllBrandList> getAllBrandList() {
            return mAllBrandList;
        }

        public void setAllBrandList(List<SAllBrandList> allBrandList) {
            this.mAllBrandList = allBrandList;
        }
    }
}
