/*
 * Gson data model for one product item in an activity list. Each private String field is bound to
 * a JSON key by @SerializedName and is read or changed through a plain getter and setter pair.
 * Every value, including quantity and price, is held as text, so callers must parse it before
 * doing arithmetic.
 */
package net.zenvotro.component.protocol.retailhdh.modle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 活动列表-产品项
 */

public class HdhProductEntity {
    /**
     * Gson matches keys exactly, so this field is filled only when the payload spells the key
     * "sequnce". Changing the annotation value breaks the mapping.
     */
    @SerializedName("sequnce")
    @Expose
    private String mSequnce;

    @SerializedName("id")//索引
    @Expose
    private String mId;
    @SerializedName("activityId")//活动ID
    @Expose
    private String mActivityId;
    @SerializedName("prodId")//产品ID
    @Expose
    private String mProdId;
    @SerializedName("prodName")//产品名称
    @Expose
    private String mProdName;
    @SerializedName("prodUnit")//产品数量单位
    @Expose
    private String mProdUnit;
    /**
     * Kept as a String. Gson's String adapter also accepts a JSON number, so a reply of 3 or "3"
     * both arrive as "3".
     */
    @SerializedName("prodQty")//产品数量
    @Expose
    private String mProdQty;
    @SerializedName("prodPic")//产品图片
    @Expose
    private String mProdPic;
    @SerializedName("prodPrice")//产品价格
    @Expose
    private String mProdPrice;
    @SerializedName("sku")//产品规格
    @Expose
    private String mSku;
    @SerializedName("updatedBy")//修改人编码
    @Expose
    private String mUpdatedBy;
    @SerializedName("updated")//修改时间
    @Expose
    private String mUpdated;
    @SerializedName("createdBy")//创建人编码
    @Expose
    private String mCreatedBy;
    @SerializedName("created")//创建时间
    @Expose
    private String mCreated;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getActivityId() {
        return mActivityId;
    }

    /**
     * The setter is named setMActivityId while the getter is getActivityId, so callers must use
     * this exact name.
     */
    public void setMActivityId(String activityId) {
        this.mActivityId = activityId;
    }

    public String getProdId() {
        return mProdId;
    }

    public void setProdId(String prodId) {
        this.mProdId = prodId;
    }

    public String getProdName() {
        return mProdName;
    }

    public void setProdName(String prodName) {
        this.mProdName = prodName;
    }

    public String getProdUnit() {
        return mProdUnit;
    }

    public void setProdUnit(String prodUnit) {
        this.mProdUnit = prodUnit;
    }

    public String getProdQty() {
        return mProdQty;
    }

    public void setProdQty(String prodQty) {
        this.mProdQty = prodQty;
    }

    public String getProdPic() {
        return mProdPic;
    }

    public void setProdPic(String prodPic) {
        this.mProdPic = prodPic;
    }

    public String getProdPrice() {
        return mProdPrice;
    }

    public void setProdPrice(String prodPrice) {
        this.mProdPrice = prodPrice;
    }

    public String getSku() {
        return mSku;
    }

    public void setSku(String sku) {
        this.mSku = sku;
    }

    public String getUpdatedBy() {
        return mUpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.mUpdatedBy = updatedBy;
    }

    public String getUpdated() {
        return mUpdated;
    }

    public void setUpdated(String updated) {
        this.mUpdated = updated;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.mCreatedBy = createdBy;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        this.mCreated = created;
    }

    /**
     * Like the other accessors, these accept and return null without any check.
     */
    public String getSequnce() {
        return mSequnce;
    }

    public void setSequnce(String sequnce) {
        this.mSequnce = sequnce;
    }
}
