package net.zenvotro.component.protocol.p1xx.model.g133;

/**
 * Request of protocol 101 (login by account, password and login type).
 */
public class M101Request {
    private String mUser;
    private String mPassword;
    private int mLoginType;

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

    public int getLoginType() {
        return mLoginType;
    }

    public void setLoginType(int value) {
        mLoginType = value;
    }

}
