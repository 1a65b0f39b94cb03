/*
 * Plain holder for a third-party user profile: openid, nickname, sex, province, city, country,
 * avatar URL, privilege and unionid, plus type, action and customer id. WinProtocol154 reads only
 * the nine profile fields. It takes the action and customer id from its own constructor arguments
 * and sends its PID as "type", so values set here for type, action and customerId are not sent by
 * that class.
 */
package net.zenvotro.component.protocol.p15xx.model;

public class M1504Request {
    /**
     * Stored as a String. WinProtocol154 does not read it and sends its integer PID under "type"
     * instead.
     */
    private String mType;
    private String mAction;
    private String mCustomerId;
    private String mOpenid;
    private String mNickname;
    private String mSex;
    private String mProvince;
    private String mCity;
    private String mCountry;
    private String mHeadimgurl;
    /**
     * Held as one String, and WinProtocol154 forwards it unchanged under "privilege".
     */
    private String mPrivilege;
    private String mUnionid;

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        this.mCustomerId = customerId;
    }

    public String getOpenid() {
        return mOpenid;
    }

    public void setOpenid(String openid) {
        this.mOpenid = openid;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    public String getSex() {
        return mSex;
    }

    public void setSex(String sex) {
        this.mSex = sex;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public String getHeadimgurl() {
        return mHeadimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.mHeadimgurl = headimgurl;
    }

    public String getPrivilege() {
        return mPrivilege;
    }

    public void setPrivilege(String privilege) {
        this.mPrivilege = privilege;
    }

    public String getUnionid() {
        return mUnionid;
    }

    public void setUnionid(String unionid) {
        this.mUnionid = unionid;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        this.mAction = action;
    }
}
