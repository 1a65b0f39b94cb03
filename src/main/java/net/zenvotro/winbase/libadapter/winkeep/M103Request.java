package net.zenvotro.winbase.libadapter.winkeep;

/**
 * Request of protocol 103 (register an account).
 */
public class M103Request {
    private String mMobile;
    private String mPassword;
    private String mSmsCode;
    private String mName;

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String value) {
        mMobile = value;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String value) {
        mPassword = value;
    }

    public String getSmsCode() {
        return mSmsCode;
    }

    public void setSmsCode(String value) {
        mSmsCode = value;
    }

    public String getName() {
        return mName;
    }

    public void setName(String value) {
        mName = value;
    }

}
