/*
 * Describes a product item through getters for its category, name, code, image, expiry and
 * attribute text, plus setters for its price, price tip, detail text and attached store product
 * list.
 */
package net.zenvotro.component.protocol.selratec.shelf;

import java.math.BigDecimal;
import java.util.List;

import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol;

/**
 * 1012 返回的未上架的商品接口
 */
public interface ISkuItem {
    String getCategoryId();

    String getProdName();

    String getSellMoney();

    String getSkuCode();

    String getSkuImage();

    String getExpirationDate();

    /**
     * The sell money is available both as a String and as a BigDecimal, and each form has its own
     * setter.
     */
    BigDecimal getSellMoneyBigDecimal();

    BigDecimal getPriceTip();

    void setPriceTip(BigDecimal priceTip);

    void setSellMoney(String sellMoney);

    void setSellBigMoney(BigDecimal sellMoney);

    String getSkuAttributeOption();

    String getProdDetail();

    void setProdDetail(String prodDetail);

    List<WinGetMyCommondityProtocol.MyCommondityPojo.Products> getStoreProductItemList();

    void setStoreProductItemList(List<WinGetMyCommondityProtocol.MyCommondityPojo.Products> storeProductItemList);
}
