/*
 * Mutable holder for ten values set through setters and read back through getters. They are an
 * amount, a flow direction given both as a name and as a numeric type, a withdraw type, and
 * strings for open id, payment account, swift code, store, mobile and nickname.
 */
package net.zenvotro.component.protocol.selratec.p6xx.model;

public class M6109Request {

    /**
     * The amount stays a string, so the exact text given is kept with no rounding; nothing checks
     * that it is numeric.
     */
    private String mTotalMoney;
    /**
     * The name and the type are set separately, and nothing here keeps them consistent with each
     * other.
     */
    private String mFlowDirectionName;
    private int mFlowDirectionType;
    /**
     * Like mFlowDirectionType, this defaults to 0 when never set, so an unset value and an
     * explicit 0 read the same.
     */
    private int mWithdrawType;
    private String mOpenId;
    private String mPaymentAccount;
    private String mSwiftCode;
    private String mStoreName;
    private String mMobile;
    private String mNick;

    public String getTotalMoney() {
        return mTotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        mTotalMoney = totalMoney;
    }

    public String getFlowDirectionName() {
        return mFlowDirectionName;
    }

    public void setFlowDirectionName(String flowDirectionName) {
        mFlowDirectionName = flowDirectionName;
    }

    public int getFlowDirectionType() {
        return mFlowDirectionType;
    }

    public void setFlowDirectionType(int flowDirectionType) {
        mFlowDirectionType = flowDirectionType;
    }

    public int getWithdrawType() {
        return mWithdrawType;
    }

    public void setWithdrawType(int withdrawType) {
        mWithdrawType = withdrawType;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public String getPaymentAccount() {
        return mPaymentAccount;
    }

    public void setPaymentAccount(String paymentAccount) {
        mPaymentAccount = paymentAccount;
    }

    public String getSwiftCode() {
        return mSwiftCode;
    }

    public void setSwiftCode(String swiftCode) {
        mSwiftCode = swiftCode;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public void setStoreName(String storeName) {
        mStoreName = storeName;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getNick() {
        return mNick;
    }

    public void setNick(String nick) {
        mNick = nick;
    }
}
