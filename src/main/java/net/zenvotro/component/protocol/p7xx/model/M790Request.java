package net.zenvotro.component.protocol.p7xx.model;

/** Request of protocol 790; the empty fields are left out of the request. */
public class M790Request {

    private String mType;
    private String mKeyword;
    private String mDelaerId;
    private String mUserid;
    private String mProxiedStoreCustomerId;
    private String mTaskId;

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public String getDelaerId() {
        return mDelaerId;
    }

    public void setDelaerId(String delaerId) {
        mDelaerId = delaerId;
    }

    public String getUserid() {
        return mUserid;
    }

    public void setUserid(String userid) {
        mUserid = userid;
    }

    public String getProxiedStoreCustomerId() {
        return mProxiedStoreCustomerId;
    }

    public void setProxiedStoreCustomerId(String proxiedStoreCustomerId) {
        mProxiedStoreCustomerId = proxiedStoreCustomerId;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }

}
