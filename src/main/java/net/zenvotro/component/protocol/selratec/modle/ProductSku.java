/*
 * Represents one sellable SKU through the ISkuItem interface. It mixes fields parsed by Gson
 * (names, codes, brand, category, expiration date, image, count and sell price) with local-only
 * state: a price tip, product detail text, a selection flag and a list of store product entries.
 * The sell price is held as a BigDecimal and exposed both as that value and as a string. clone
 * builds a fresh object through the setters and copies only a subset of fields, so a copy loses
 * any state the source held outside that subset.
 */
package net.zenvotro.component.protocol.selratec.modle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol;
import net.zenvotro.component.protocol.selratec.shelf.ISkuItem;

/**
 * Declares Cloneable, but clone never calls super.clone, so the marker plays no part in how copies
 * are made.
 */
public class ProductSku implements Cloneable, Serializable, ISkuItem {


    /**
     * skuName : 黄色250CM鞋码
     * skuOption : 8
     * skuCode : 34
     * skuAmount : 12.50
     * skuImage : 土豆
     */
    @SerializedName("skuName")
    @Expose
    private String mSkuName;

    @SerializedName("skuCode")
    @Expose
    private String mSkuCode;

    @SerializedName("prodName")
    @Expose
    private String mProdName;

    @Override
    public void setProdDetail(String prodDetail) {
        this.mProdDetail = prodDetail;
    }

    @Override
    public String getProdDetail() {
        return mProdDetail;
    }

    /**
     * Product detail text has no serialization annotations. Only setProdDetail sets it, and clone
     * relies on that setter to carry it over.
     */
    private String mProdDetail;

    @SerializedName("productCode")
    @Expose
    private String mProdCode;

    @SerializedName("brandCode")
    @Expose
    private String mBrandCode;

    @SerializedName("brandName")
    @Expose
    private String mBrandName;

    @SerializedName("skuAttributeOption")
    @Expose
    private String mSkuAttributeOption;

    @SerializedName("expirationDate")
    @Expose
    private String mExpirationDate;

    @SerializedName("sellMoney")
    @Expose
    private BigDecimal mSellMoney;

    @SerializedName("skuImage")
    @Expose
    private String mSkuImage;

    @SerializedName("skuNum")
    @Expose
    private String mSkuNum;

    /**
     * Read and written through getPriceTip and setPriceTip. It is not mapped from JSON, so it
     * stays null until a caller sets it.
     */
    private BigDecimal mCommission;

    @SerializedName("categoryId")
    @Expose
    private String mCategoryId;
    @SerializedName("categoryName")
    @Expose
    private String mCategoryName;

    @Override
    public BigDecimal getPriceTip() {
        return mCommission;
    }

    @Override
    public void setPriceTip(BigDecimal priceTip) {
        this.mCommission = priceTip;
    }

    @Override
    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
    }

    public void setBrandCode(String brandCode) {
        this.mBrandCode = brandCode;
    }

    public void setBrandName(String brandName) {
        this.mBrandName = brandName;
    }

    public void setProdName(String prodName) {
        this.mProdName = prodName;
    }

    public void setProdCode(String prodCode) {
        this.mProdCode = prodCode;
    }

    /**
     * The only way to replace the sell price after parsing; getSellMoney and
     * getSellMoneyBigDecimal both read the value stored here.
     */
    @Override
    public void setSellBigMoney(BigDecimal sellMoney) {
        this.mSellMoney = sellMoney;
    }

    @Override
    public void setSellMoney(String sellMoney) {
    }

    public void setSkuAttributeOption(String skuAttributeOption) {
        this.mSkuAttributeOption = skuAttributeOption;
    }

    public void setSkuCode(String skuCode) {
        this.mSkuCode = skuCode;
    }

    public void setSkuName(String skuName) {
        this.mSkuName = skuName;
    }

    public void setSkuImage(String skuImage) {
        this.mSkuImage = skuImage;
    }

    public void setSkuNum(String skuNum) {
        this.mSkuNum = skuNum;
    }

    public String getBrandCode() {
        return mBrandCode;
    }

    public String getBrandName() {
        return mBrandName;
    }

    @Override
    public String getProdName() {
        return mProdName;
    }

    public String getProdCode() {
        return mProdCode;
    }

    @Override
    public BigDecimal getSellMoneyBigDecimal() {
        return mSellMoney;
    }

    @Override
    public String getSkuAttributeOption() {
        return mSkuAttributeOption;
    }

    @Override
    public String getSkuCode() {
        return mSkuCode;
    }

    /**
     * String concatenation yields BigDecimal.toString for a set price, so 12.50 gives "12.50".
     * When no price was parsed it gives the text "null", never a null reference.
     */
    @Override
    public String getSellMoney() {
        return mSellMoney+"";
    }

    @Override
    public String getSkuImage() {
        return mSkuImage;
    }

    public String getSkuNum() {
        return mSkuNum;
    }

    public String getSkuName() {
        return mSkuName;
    }

    /**
     * 用于标示商品组是否被选中
     */
    private boolean mCheckStatue;

    public void setCheckStatue(boolean checkStatue) {
        mCheckStatue = checkStatue;
    }

    public boolean isCheckStatue() {
        return mCheckStatue;
    }

    @Override
    public String getExpirationDate() {
        return mExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        mExpirationDate = expirationDate;
    }

    /**
     * Holds entries of the nested Products type from WinGetMyCommondityProtocol. It is not mapped
     * from JSON and clone leaves it out, so a copy starts with null here.
     */
    private List<WinGetMyCommondityProtocol.MyCommondityPojo.Products> mStoreProductItemList;

    @Override
    public List<WinGetMyCommondityProtocol.MyCommondityPojo.Products> getStoreProductItemList() {
        return mStoreProductItemList;
    }

    @Override
    public void setStoreProductItemList(List<WinGetMyCommondityProtocol.MyCommondityPojo.Products> storeProductItemList) {
        mStoreProductItemList = storeProductItemList;
    }

    /**
     * 重写原有clone方法，复制部分字段到新的对象
     *
     * @return ProductSku
     */
    @Override
    public ProductSku clone() {
        // Builds the copy with the no-argument constructor and setters instead of super.clone.
        // Brand code and name, expiration date, sku count, price tip and the store product list
        // are not set, so they keep their defaults in the copy.
        ProductSku productSku = new ProductSku();
        try {
            productSku.setProdName(this.getProdName());
            productSku.setProdCode(this.getProdCode());
            productSku.setSkuAttributeOption(this.getSkuAttributeOption());
            productSku.setSkuName(this.getSkuName());
            productSku.setSkuCode(this.getSkuCode());
            productSku.setSkuImage(this.getSkuImage());
            productSku.setSellMoney(this.getSellMoney());
            productSku.setCheckStatue(this.isCheckStatue());
            productSku.setCategoryId(this.getCategoryId());
            productSku.setCategoryName(this.getCategoryName());
            productSku.setProdDetail(this.getProdDetail());

        } catch (Exception e) {
            // Any exception thrown while copying is printed and swallowed, so the caller still
            // receives the copy with whatever fields were set before the failure.
            e.printStackTrace();
        }
        return productSku;
    }

}
