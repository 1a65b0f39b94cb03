/*
 * Models one product group parsed by Gson: its name, code, brand, image and the ProductSku
 * variants under productSkus, plus a local selection flag. Keys come from the annotations,
 * productName and productCode. Sample keys such as prodName, odmOption or skuCount match no field,
 * so Gson skips them.
 */
package net.zenvotro.component.protocol.selratec.modle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProdItem {


    /**
     * recommend : false
     * brandName : 耐克再造
     * prodName : nike 气垫跑鞋
     * prodCode : asdasdacsxzcsvsdfsc
     * odmOption : 5
     * odmNo : DSA012
     * skuCount : 3
     * productSkus : [{"skuName":"黄色250CM鞋码","skuOption":"8","skuCode":"34","skuAmount":12.50,"skuImage":"土豆","mainSku":false,"recommendInfo":"夏天只卖这个"},{"skuName":"蓝色250CM鞋码","skuOption":"8","skuCode":"35","skuAmount":23.50,"skuImage":"茄子","mainSku":true,"recommendInfo":"冬天只卖这个"},{"skuName":"马拉巴尔","skuOption":"8","skuCode":"36","skuAmount":34.50,"skuImage":"p","mainSku":false,"recommendInfo":"无味"}]
     */
    @SerializedName("productName")
    @Expose
    private String mProdName;
    @SerializedName("productCode")
    @Expose
    private String mProdCode;
    @SerializedName("brandCode")
    @Expose
    private String mBrandCode;
    @SerializedName("brandName")
    @Expose
    private String mBrandName;
    @SerializedName("productSkus")
    @Expose
    private List<ProductSku> mProductSkus;

    @SerializedName("productImage")
    @Expose
    private String mProductImage;

    /**
     * 用于标示商品组是否被选中
     */
    private boolean mCheckStatue;

    public String getBrandCode() {
        return mBrandCode;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public String getProdCode() {
        return mProdCode;
    }

    public String getProdName() {
        return mProdName;
    }

    public List<ProductSku> getProductSkus() {
        return mProductSkus;
    }

    /**
     * Replaces the list reference itself; the object keeps whatever list is passed, including
     * null.
     */
    public void setProductSkus(List<ProductSku> productSkus) {
        mProductSkus = productSkus;
    }

    /**
     * The selection flag has no serialization annotations, so the mapped keys never fill it. It
     * starts false and changes only through this setter.
     */
    public void setCheckStatue(boolean checkStatue) {
        mCheckStatue = checkStatue;
    }

    public boolean isCheckStatue() {
        return mCheckStatue;
    }

    public String getProductImage() {
        return mProductImage;
    }
}
