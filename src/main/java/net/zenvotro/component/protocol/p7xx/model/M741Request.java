package net.zenvotro.component.protocol.p7xx.model;


/**
 * Which order 741 reads: the order, its activity, the customer and the status asked for.
 */
public class M741Request {
    private String mOrderNo;
    private String mActivityId;
    private String mCustomerId;
    private String mStatus;

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setOrderNo(String orderNo) {
        mOrderNo = orderNo;
    }

    public String getActivityId() {
        return mActivityId;
    }

    public void setActivityId(String activityId) {
        mActivityId = activityId;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }
}
