package net.zenvotro.component.protocol.p7xx.model;


/**
 * The product (and activity) whose dealers 1314 lists for a user.
 */
public class M1314Request {
    private String mUserId;
    private String mProdId;
    private String mActivityId;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getProdId() {
        return mProdId;
    }

    public void setProdId(String prodId) {
        mProdId = prodId;
    }

    public String getActivityId() {
        return mActivityId;
    }

    public void setActivityId(String activityId) {
        mActivityId = activityId;
    }
}
