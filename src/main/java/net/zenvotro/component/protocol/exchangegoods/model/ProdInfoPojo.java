/*
 * Holds one product as sent in JSON: id, name, picture URL, SKU, price, the most that may be
 * returned and the amount returned. All are Strings under the keys prodId, prodName, prodUrl, SKU,
 * prodPrice, prodMaxCount and returnCount. BrandProdList, CacheSearchProdPojo and
 * ReturnInfo.ReturnBrandList keep lists of it.
 */
package net.zenvotro.component.protocol.exchangegoods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 产品
 * 
 */
public class ProdInfoPojo implements Serializable {

    /**
     * 产品 id
     */
    @SerializedName("prodId")
    @Expose
    private String mProdId;

    /**
     * 产品名称
     */
    @SerializedName("prodName")
    @Expose
    private String mProdName;

    /**
     * 商品图标
     */
    @SerializedName("prodUrl")
    @Expose
    private String mProdUrl;

    /**
     * 商品 SKU
     */
    @SerializedName("SKU")
    @Expose
    private String mSku;

    /**
     * 商品价格
     */
    @SerializedName("prodPrice")
    @Expose
    private String mProdPrice;

    /**
     * 商品最大可退数量
     */
    @SerializedName("prodMaxCount")
    @Expose
    private String mProdMaxCount;
    
    /**
     * 商品退货量
     */
    @SerializedName("returnCount")
    @Expose
    private String mReturnCount;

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

    public String getProdUrl() {
        return mProdUrl;
    }

    public void setProdUrl(String prodUrl) {
        this.mProdUrl = prodUrl;
    }

    /**
     * Read from the upper-case key SKU. Gson matches keys case-sensitively, so a lower-case sku in
     * the JSON leaves this null.
     */
    public String getSku() {
        return mSku;
    }

    public void setSku(String sku) {
        this.mSku = sku;
    }

    /**
     * The price is the JSON text, so 12.50 arrives as "12.50", and any arithmetic on it needs
     * parsing first.
     */
    public String getProdPrice() {
        return mProdPrice;
    }

    public void setProdPrice(String prodPrice) {
        this.mProdPrice = prodPrice;
    }

    /**
     * With prodMaxCount "5" and returnCount "2", a caller has to parse both to check that the
     * returned amount stays within the maximum, because nothing in this class enforces that bound.
     */
    public String getProdMaxCount() {
        return mProdMaxCount;
    }

    public void setProdMaxCount(String prodMaxCount) {
        this.mProdMaxCount = prodMaxCount;
    }

    public String getReturnCount() {
        return mReturnCount;
    }

    public void setReturnCount(String returnCount) {
        this.mReturnCount = returnCount;
    }

}
