package net.zenvotro.component.protocol.p1xx.model.g133;

/**
 * Request of protocol 102 (login by account and password, with an optional SMS code).
 */
public class M102Request {
    private String mUser;
    private String mPassword;
    private String mSmsCode;

    public String getUser() {
        return mUser;
    }

    public void setUser(String value) {
        mUser = value;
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

}
