package net.zenvotro.component.libadapter.nimhelper.entiy;

import java.io.Serializable;

/**
 * What a chat is about, sent along with it: a product or an order, and the app it comes from.
 */
public class ChatProtocolEntity implements Serializable {
    private ProductEntity productEnity;
    private OrderEntity orderEntity;
    private String project;

    public void setProductEnity(ProductEntity productEnity) {
        this.productEnity = productEnity;
    }

    public void setOrderEntity(OrderEntity orderEntity) {
        this.orderEntity = orderEntity;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
