package net.zenvotro.component.protocol.p7xx.model;

/** Request of protocol 752. */
public class M752Request {

    private String mStoreId;
    private String mType;
    private String mCustomerId;

    public String getStoreId() {
        return mStoreId;
    }

    public void setStoreId(String storeId) {
        mStoreId = storeId;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

}
