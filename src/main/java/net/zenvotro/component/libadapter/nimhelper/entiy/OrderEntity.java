package net.zenvotro.component.libadapter.nimhelper.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * The order a chat is about: its number, its products' pictures, how many goods of how many kinds,
 * and its total price.
 */
public class OrderEntity implements Serializable {
    private List<String> productAvatarList;
    private String orderId;
    private int amount;
    private int typeAmount;
    private double orderPrice;

    public void setProductAvatarList(List<String> productAvatarList) {
        this.productAvatarList = productAvatarList;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTypeAmount(int typeAmount) {
        this.typeAmount = typeAmount;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }
}
