package net.zenvotro.component.protocol.p7xx.model;

/**
 * Request holder for 789 (device check): the device id and, with a user, the user's id, invite
 * code and phone.
 */
public class M789Request {

    private String mSmdid;

    private String mCustomerId;

    private String mCode;

    private String mPhone;

    public String getmSmdid() {
        return mSmdid;
    }

    public void setmSmdid(String smdid) {
        this.mSmdid = smdid;
    }

    public String getmCustomerId() {
        return mCustomerId;
    }

    public void setmCustomerId(String customerId) {
        this.mCustomerId = customerId;
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String code) {
        this.mCode = code;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String phone) {
        this.mPhone = phone;
    }
}
