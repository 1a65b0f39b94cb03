package net.zenvotro.component.protocol.p1xx.model.g133;

/**
 * Request of protocol 115 (reset a forgotten password with an SMS code).
 */
public class M115Request {
    private String mMobile;
    private String mSmsCode;
    private String mNewPwd;

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String value) {
        mMobile = value;
    }

    public String getSmsCode() {
        return mSmsCode;
    }

    public void setSmsCode(String value) {
        mSmsCode = value;
    }

    public String getNewPwd() {
        return mNewPwd;
    }

    public void setNewPwd(String value) {
        mNewPwd = value;
    }

}
