package net.zenvotro.component.protocol.p1xx.model.g133;

/**
 * Request of protocol 113 (send an SMS verification code).
 */
public class M113Request {
    private String mMobile;
    private int mType;
    private String mUserid;
    private String mSMSType;

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String value) {
        mMobile = value;
    }

    public int getType() {
        return mType;
    }

    public void setType(int value) {
        mType = value;
    }

    public String getUserid() {
        return mUserid;
    }

    public void setUserid(String value) {
        mUserid = value;
    }

    public String getSMSType() {
        return mSMSType;
    }

    public void setSMSType(String value) {
        mSMSType = value;
    }

}
