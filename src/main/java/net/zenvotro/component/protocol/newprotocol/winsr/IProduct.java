/*
 * Read-only accessors for a product's name, count, price and small image URL.
 */
package net.zenvotro.component.protocol.newprotocol.winsr;

public interface IProduct {
    String getProdName();

    int getProdNum();

    double getProdPrice();

    String getProdImgSmallUrl();
}
