/*
 * Mutable holder for four strings (nickname, open id, mobile and code), written through setters
 * and read back through getters with no validation.
 */
package net.zenvotro.component.protocol.selratec.p6xx.model;

public class M6110Request {

    private String mNickName;
    private String mOpenId;
    private String mMobile;
    /**
     * Stored as given; null or empty input is kept unchanged.
     */
    private String mCode;

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        this.mCode = code;
    }
}
