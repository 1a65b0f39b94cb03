/*
 * Carries the values a caller sets before a sign-in request: account, password, verification code
 * and its numeric type, two flag strings, an open id, a nickname and an avatar. Each field is
 * written and read only through its own accessor pair, with no checks or conversion. Every String
 * left unset reads back as null and the int type reads back as 0.
 */
package net.zenvotro.component.protocol.selratec.p10xx.model;

/**
 * Mutable and unvalidated; one instance is filled field by field and any value can be replaced
 * again before use.
 */
public class M1008Request {

    /**
     *系统同一标识
     */
    private String mLoginFlag;

    /**
     * 第三方标识
     */
    private String mLoginPasswordFlag;


    /**
     * 开放id
     */
    private String mOpenid;

    /**
     * 店主头像
     */
    private String mShopOwnerImg;

    /**
     * 门店账号
     */
    private String mStoreMobile;

    /**
     * 门店密码
     */
    private String mStorePassword;

    /**
     * 验证码
     */
    private String mVerificationCode;

    /**
     * 昵称
     */
    private String mNickName;

    /**
     * 验证码类型
     */
    private int mVerificationCodetype;


    /**
     *系统同一标识
     */
    public String getLoginFlag() {
        return mLoginFlag;
    }

    /**
     *系统同一标识
     */
    public void setLoginFlag(String loginFlag) {
        this.mLoginFlag = loginFlag;
    }

    /**
     *第三方标识
     */
    public String getLoginPasswordFlag() {
        return mLoginPasswordFlag;
    }

    /**
     * 第三方标识
     */
    public void setLoginPasswordFlag(String loginPasswordFlag) {
        this.mLoginPasswordFlag = loginPasswordFlag;
    }

    /**
     * openID
     */
    public String getOpenid() {
        return mOpenid;
    }

    /**
     * openID
     */
    public void setOpenid(String openid) {
        this.mOpenid = openid;
    }

    /**
     * 店主头像
     */
    public String getShopOwnerImg() {
        return mShopOwnerImg;
    }

    /**
     * 店主头像
     */
    public void setShopOwnerImg(String shopOwnerImg) {
        this.mShopOwnerImg = shopOwnerImg;
    }

    /**
     * 门店账号
     */
    public String getStoreMobile() {
        return mStoreMobile;
    }

    /**
     * 门店账号
     */
    public void setStoreMobile(String storeMobile) {
        this.mStoreMobile = storeMobile;
    }

    /**
     * 门店密码
     */
    public String getStorePassword() {
        return mStorePassword;
    }

    /**
     * 门店密码
     */
    public void setStorePassword(String storePassword) {
        // Stored exactly as passed; no hashing, trimming or length check happens here.
        this.mStorePassword = storePassword;
    }

    /**
     * 验证码
     */
    public String getVerificationCode() {
        return mVerificationCode;
    }

    /**
     * 验证码
     */
    public void setVerificationCode(String verificationCode) {
        // Kept as text rather than a number, so a code such as 0123 keeps its leading zero.
        this.mVerificationCode = verificationCode;
    }

    /**
     * 用户昵称
     */
    public String getNickName() {
        return mNickName;
    }

    /**
     *用户昵称
     */
    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    /**
     * 验证码类型
     */
    public int getmVerificationCodetype() {
        // Returns 0 until setmVerificationCodetype is called, since an int field cannot be null.
        return mVerificationCodetype;
    }

    /**
     *验证码类型
     */
    public void setmVerificationCodetype(int mverificationcodetype) {
        // Both accessor names keep the m prefix, so JavaBeans-style introspection sees the
        // property as mVerificationCodetype rather than verificationCodetype.
        this.mVerificationCodetype = mverificationcodetype;
    }
}
