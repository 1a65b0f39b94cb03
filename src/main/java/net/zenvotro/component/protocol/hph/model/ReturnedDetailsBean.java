/*
 * Holds one item line of an order detail, filled by Gson from an element of the skuOrderItems
 * array. @SerializedName maps each JSON key to its m-prefixed field.
 */
package net.zenvotro.component.protocol.hph.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReturnedDetailsBean {

    @Expose
    @SerializedName("orderNo")
    private String mOrderNo;
    @Expose
    @SerializedName("brandCode")
    private String mBrandCode;
    @Expose
    @SerializedName("brandName")
    private String mBrandName;
    @Expose
    @SerializedName("skuType")
    private int mSkuType;
    @Expose
    @SerializedName("prodId")
    private String mProdId;
    @Expose
    @SerializedName("prodName")
    private String mProdName;
    @Expose
    @SerializedName("prodSku")
    private String mProdSku;
    @Expose
    @SerializedName("prodPrice")
    private String mProdPrice;
    @Expose
    @SerializedName("skuNum")
    private int mSkuNum;
    @Expose
    @SerializedName("prodImgSmallUrl")
    private String mProdImgSmallUrl;

    /**
     * Only the item count, name and small image URL have getters; the other fields are filled but
     * not read through this class. A missing skuNum key leaves 0.
     */
    public int getSkuNum() {
        return mSkuNum;
    }

    public String getProdName() {
        return mProdName;
    }

    public String getProdImgSmallUrl() {
        return mProdImgSmallUrl;
    }
}
