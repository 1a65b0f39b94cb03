package net.zenvotro.component.protocol.p1xx.model.g133;

/**
 * Request of protocol 107 (change password).
 */
public class M107Request {
    private String mCustomId;
    private String mPassword;
    private String mNewPassword;
    private String mRoleCode;

    public String getCustomId() {
        return mCustomId;
    }

    public void setCustomId(String value) {
        mCustomId = value;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String value) {
        mPassword = value;
    }

    public String getNewPassword() {
        return mNewPassword;
    }

    public void setNewPassword(String value) {
        mNewPassword = value;
    }

    public String getRoleCode() {
        return mRoleCode;
    }

    public void setRoleCode(String value) {
        mRoleCode = value;
    }

}
