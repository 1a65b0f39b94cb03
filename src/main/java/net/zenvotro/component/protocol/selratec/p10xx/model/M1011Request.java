/*
 * Holds a store account, password and verification code as three Strings, set and read through
 * accessors with no checks, so each reads back null until its setter runs.
 */
package net.zenvotro.component.protocol.selratec.p10xx.model;

public class M1011Request {

    /**
     * 验证码
     */
    private String mVerificationCode;

    /**
     * 门店账号
     */
    private String mStoreMobile;

    /**
     * 门店密码
     */
    private String mStorePassword;

    public String getStoreMobile() {
        return mStoreMobile;
    }

    public void setStoreMobile(String mStoreMobile) {
        // The parameter shadows the field, so the this qualifier is what makes the assignment
        // reach the field.
        this.mStoreMobile = mStoreMobile;
    }

    public String getStorePassword() {
        return mStorePassword;
    }

    public void setStorePassword(String mStorePassword) {
        this.mStorePassword = mStorePassword;
    }

    public String getVerificationCode() {
        return mVerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.mVerificationCode = verificationCode;
    }
}
