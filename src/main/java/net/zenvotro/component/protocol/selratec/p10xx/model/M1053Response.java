/*
 * Holds one product record decoded by Gson, which matches each JSON key to the field named in its
 * SerializedName annotation. Keys absent from the JSON leave the field at its Java default, null
 * for text and 0 for numbers, and the getters return that default. Setters only overwrite single
 * fields, and nothing is validated or derived.
 */
package net.zenvotro.component.protocol.selratec.p10xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field carries Expose, so a Gson instance set up to skip unannotated fields still reads and
 * writes all fifteen.
 */
public class M1053Response {

    /**
     * ID
     */
    @SerializedName("id")
    @Expose
    private int mId;

    /**
     * 门店ID
     */
    @SerializedName("storeId")
    @Expose
    private long mStoreId;

    /**
     * 商品状态
     */
    @SerializedName("prodStatus")
    @Expose
    private int mProdStatus;


    /**
     * 商品编码
     */
    @SerializedName("prodCode")
    @Expose
    private String mProdCode;

    /**
     * SKU编码
     */
    @SerializedName("skuCode")
    @Expose
    private String mSkuCode;

    /**
     * 推荐
     */
    @SerializedName("recommend")
    @Expose
    private int mRecommend;

    /**
     * SKU属性选项
     */
    @SerializedName("skuAttributeOption")
    @Expose
    private String mSkuAttributeOption;

    /**
     * 创建时间
     */
    @SerializedName("created")
    @Expose
    private String mCreated;

    /**
     * 更新时间
     */
    @SerializedName("updated")
    @Expose
    private String mUpdated;

    /**
     * 上架时间
     */
    @SerializedName("putawayTime")
    @Expose
    private String mPutawayTime;

    /**
     * 创建人名称
     */
    @SerializedName("createdByName")
    @Expose
    private String mCreatedByName;

    /**
     * 商品详情
     */
    @SerializedName("prodDetail")
    @Expose
    private String mProdDetail;

    /**
     * 创建人ID
     */
    @SerializedName("createdBy")
    @Expose
    private long mCreatedBy;

    /**
     * 更新人名称
     */
    @SerializedName("updatedByName")
    @Expose
    private String mUpdatedByName;


    /**
     * 更新人ID
     */
    @SerializedName("updatedBy")
    @Expose
    private long mUpdatedBy;


    /**
     * The id is an int while storeId, createdBy and updatedBy are long, so an id above 2147483647
     * cannot be held here and Gson reports a parse error instead of truncating it.
     */
    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public long getStoreId() {
        return mStoreId;
    }

    public void setStoreId(long mStoreId) {
        this.mStoreId = mStoreId;
    }

    /**
     * Status and recommend arrive as plain ints with no meaning defined in this class, so 0 may be
     * either a real value or a missing key.
     */
    public int getProdStatus() {
        return mProdStatus;
    }

    public void setProdStatus(int mProdStatus) {
        this.mProdStatus = mProdStatus;
    }

    public String getProdCode() {
        return mProdCode;
    }

    public void setProdCode(String mProdCode) {
        this.mProdCode = mProdCode;
    }

    public String getSkuCode() {
        return mSkuCode;
    }

    public void setSkuCode(String mSkuCode) {
        this.mSkuCode = mSkuCode;
    }

    public int getRecommend() {
        return mRecommend;
    }

    public void setRecommend(int mRecommend) {
        this.mRecommend = mRecommend;
    }

    /**
     * The attribute option text is returned exactly as received; it is not split into separate
     * options here.
     */
    public String getSkuAttributeOption() {
        return mSkuAttributeOption;
    }

    public void setSkuAttributeOption(String mSkuAttributeOption) {
        this.mSkuAttributeOption = mSkuAttributeOption;
    }

    /**
     * The timestamps updated, created and putawayTime stay Strings, so the server's format passes
     * through unchanged and comparing them as times requires parsing.
     */
    public String getUpdated() {
        return mUpdated;
    }

    public void setUpdated(String mUpdated) {
        this.mUpdated = mUpdated;
    }

    public String getPutawayTime() {
        return mPutawayTime;
    }

    public void setPutawayTime(String mPutawayTime) {
        this.mPutawayTime = mPutawayTime;
    }

    public String getCreatedByName() {
        return mCreatedByName;
    }

    public void setCreatedByName(String mCreatedByName) {
        this.mCreatedByName = mCreatedByName;
    }

    public String getProdDetail() {
        return mProdDetail;
    }

    public void setProdDetail(String mProdDetail) {
        this.mProdDetail = mProdDetail;
    }

    public long getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(long mCreatedBy) {
        this.mCreatedBy = mCreatedBy;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String mCreated) {
        this.mCreated = mCreated;
    }

    public String getUpdatedByName() {
        return mUpdatedByName;
    }

    public void setUpdatedByName(String mUpdatedByName) {
        this.mUpdatedByName = mUpdatedByName;
    }

    /**
     * Creator and updater each come as an id and a display name filled independently, so one half
     * can be set while the other is still 0 or null.
     */
    public long getUpdatedBy() {
        return mUpdatedBy;
    }

    public void setUpdatedBy(long mUpdatedBy) {
        this.mUpdatedBy = mUpdatedBy;
    }
}
