/*
 * Describes one sales unit of a product, parsed from a JSON object by the constructor with every
 * field a string except the first price, which is a private double read through getProdFirstPrice.
 */
package net.zenvotro.component.protocol.p7xx.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ProductUnity implements Serializable {

    public String prudId;
    public String prudName;
    /*单位名称*/
    public String unitName;
    /*单位价格*/
    public String unitPrice;
    /*单位折扣价*/
    public String unitDiscountPrice;
    /*是否主单位*/
    public String isMaster;
    /*单位比值*/
    public String unitRate;
    /*条形码*/
    public String barCode;
    public String minPrice;
    public String maxPrice;
    private double mProdFirstPrice;
    /* 商品单位 */
    public String prodUnit;
    /* 商品规格 */
    public String unitSize;

    public double getProdFirstPrice() {
        return mProdFirstPrice;
    }

    public ProductUnity(JSONObject json) {
        unitName = json.optString("unitName");
        unitPrice = json.optString("unitPrice", "0.0");
        // Falls back to the parsed unit price, which itself defaults to "0.0"; e.g.
        // {"unitPrice":"5"} gives a discount price of "5".
        unitDiscountPrice = json.optString("unitDiscountPrice", unitPrice);
        isMaster = json.optString("isMaster");
        unitRate = json.optString("unitRate");
        barCode = json.optString("barCode");
        minPrice = json.optString("minPrice");
        maxPrice = json.optString("maxPrice");
        // optDouble with no fallback gives NaN when "prodFirstPrice" is missing or non-numeric.
        mProdFirstPrice = json.optDouble("prodFirstPrice");
        prodUnit = json.optString("prodUnit");
        unitSize = json.optString("unitSize");
    }

    public ProductUnity() {

    }
}
