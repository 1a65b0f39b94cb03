package net.zenvotro.component.libadapter.nimhelper.entiy;

import java.io.Serializable;

/**
 * The product a chat is about: its description, price and picture.
 */
public class ProductEntity implements Serializable {
    private String productDes;
    private String mProductPrice;
    private String mProductAvatarUrl;

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    public void setmProductPrice(String mProductPrice) {
        this.mProductPrice = mProductPrice;
    }

    public void setmProductAvatarUrl(String mProductAvatarUrl) {
        this.mProductAvatarUrl = mProductAvatarUrl;
    }
}
