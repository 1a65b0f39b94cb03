/*
 * Describes one row of a return or exchange list. Gson maps the JSON keys id, code, type, status,
 * created, storeName, storeCode, salerName, returnCount and productCount onto String fields, and
 * each field has a plain getter and setter. FindReturnsListPojo holds a list of these under its
 * data key. Every value, including both counts and the creation time, stays a String, so callers
 * parse them themselves.
 */
package net.zenvotro.component.protocol.exchangegoods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExchangeGoodsPojo implements Serializable {

    /**
     * 退换货 id
     */
    @SerializedName("id")
    @Expose
    private String mId;

    /**
     * 退货单号
     */
    @SerializedName("code")
    @Expose
    private String mCode;

    /**
     * 服务类型
     */
    @SerializedName("type")
    @Expose
    private String mType;

    /**
     * 状态
     */
    @SerializedName("status")
    @Expose
    private String mStatus;

    /**
     * 创建时间
     */
    @SerializedName("created")
    @Expose
    private String mCreateTime;

    /**
     * 门店名称
     */
    @SerializedName("storeName")
    @Expose
    private String mSalerName;

    /**
     * 门店编码
     */
    @SerializedName("storeCode")
    @Expose
    private String mSalerCode;

    /**
     * 店主
     */
    @SerializedName("salerName")
    @Expose
    private String mSalerOwner;

    /**
     * 退货商品数量
     */
    @SerializedName("returnCount")
    @Expose
    private String mReturnCount;

    /**
     * 原商品总数量
     */
    @SerializedName("productCount")
    @Expose
    private String mProductCount;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }

    public String getSalerName() {
        return mSalerName;
    }

    public void setSalerName(String salerName) {
        this.mSalerName = salerName;
    }

    public String getSalerCode() {
        return mSalerCode;
    }

    public void setSalerCode(String salerCode) {
        this.mSalerCode = salerCode;
    }

    /**
     * Holds the JSON salerName value, which is a different key from the storeName behind
     * getSalerName.
     */
    public String getSalerOwner() {
        return mSalerOwner;
    }

    public void setSalerOwner(String salerOwner) {
        this.mSalerOwner = salerOwner;
    }

    /**
     * Gson reads a JSON number into this String as its text, so a returnCount of 3 arrives as "3".
     * To compare it with getProductCount, parse both first, because as text "10" sorts before "9".
     */
    public String getReturnCount() {
        return mReturnCount;
    }

    public void setReturnCount(String returnCount) {
        this.mReturnCount = returnCount;
    }

    public String getProductCount() {
        return mProductCount;
    }

    public void setProductCount(String productCount) {
        this.mProductCount = productCount;
    }

}
