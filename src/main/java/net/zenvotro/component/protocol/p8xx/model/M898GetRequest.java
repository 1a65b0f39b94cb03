package net.zenvotro.component.protocol.p8xx.model;

/**
 * Which images 898 lists: a user's, of one business type, belonging to one object (a store).
 */
public class M898GetRequest {
    private String mUserId;
    private String mBstype;
    private String mBelongsId;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getBstype() {
        return mBstype;
    }

    public void setBstype(String bstype) {
        mBstype = bstype;
    }

    public String getBelongsId() {
        return mBelongsId;
    }

    public void setBelongsId(String belongsId) {
        mBelongsId = belongsId;
    }
}
