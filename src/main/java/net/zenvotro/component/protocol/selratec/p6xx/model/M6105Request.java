/*
 * Mutable holder for seven strings: a mobile number, holder name, branch name, card number,
 * verification code, bank name and swift code. They are filled through setters and read back
 * through getters.
 */
package net.zenvotro.component.protocol.selratec.p6xx.model;

/**
 * Unlike the response models beside it, this class carries no Gson annotations, and no setter
 * checks its input, so null or empty values pass through unchanged.
 */
public class M6105Request {

    private String mMobile;
    private String mBankUserName;
    private String mBankBranchName;
    private String mCardNumber;
    /**
     * Stored as text exactly as supplied; nothing here checks its length or format.
     */
    private String mVerificationCode;
    private String mBankName;
    private String mSwiftCode;

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankName(String bankName) {
        mBankName = bankName;
    }

    public String getBankUserName() {
        return mBankUserName;
    }

    public void setBankUserName(String bankUserName) {
        mBankUserName = bankUserName;
    }

    public String getBankBranchName() {
        return mBankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        mBankBranchName = bankBranchName;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public String getVerificationCode() {
        return mVerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        mVerificationCode = verificationCode;
    }

    public String getSwiftCode() {
        return mSwiftCode;
    }

    public void setSwiftCode(String swiftCode) {
        mSwiftCode = swiftCode;
    }
}
