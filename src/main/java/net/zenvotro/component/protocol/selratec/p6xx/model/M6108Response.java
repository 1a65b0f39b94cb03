/*
 * Holds account details returned as JSON: identifiers, card and holder details, a rate, a minimum
 * amount and two money figures. It implements Serializable, so an instance can also travel through
 * Java serialization as well as through Gson.
 */
package net.zenvotro.component.protocol.selratec.p6xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing fields breaks reading of previously serialized instances.
 */
public class M6108Response implements Serializable{

    @Expose
    @SerializedName("openid")
    private String mOpenid;

    /**
     * Filled from the key userAcountName, matched literally, not from the field name.
     */
    @Expose
    @SerializedName("userAcountName")
    private String mAccountName;
    @Expose
    @SerializedName("cardNumber")
    private String mCardNumber;

    @Expose
    @SerializedName("bankUserName")
    private String mBankUserName;
    @Expose
    @SerializedName("swiftCode")
    private String mSwiftCode;

    /**
     * A double, so an absent key leaves 0.0, which cannot be told apart from a real zero.
     */
    @Expose
    @SerializedName("rate")
    private double mRate;
    @Expose
    @SerializedName("mobile")
    private String mMobile;
    @Expose
    @SerializedName("nick")
    private String mNick;
    /**
     * These two keys use underscores, unlike the camel-case keys above, and presented_money and
     * total_moeny must match the JSON text exactly.
     */
    @Expose
    @SerializedName("presented_money")
    private String mPresentMoney;
    @Expose
    @SerializedName("total_moeny")
    private String mTotalMoney;

    /**
     * Also a double that defaults to 0.0 when absent; unlike the money strings, Gson parses it, so
     * a non-numeric value fails deserialization.
     */
    @Expose
    @SerializedName("minMoney")
    private double mMinMoney;

    public String getPresentMoney() {
        return mPresentMoney;
    }

    public void setPresentMoney(String presentMoney) {
        mPresentMoney = presentMoney;
    }

    public String getTotalMoney() {
        return mTotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        mTotalMoney = totalMoney;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public void setAccountName(String accountName) {
        mAccountName = accountName;
    }

    public double getRate() {
        return mRate;
    }

    public void setRate(double rate) {
        mRate = rate;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public String getOpenid() {
        return mOpenid;
    }

    public void setOpenid(String openid) {
        mOpenid = openid;
    }

    public String getSwiftCode() {
        return mSwiftCode;
    }

    public void setSwiftCode(String swiftCode) {
        mSwiftCode = swiftCode;
    }

    public String getNick() {
        return mNick;
    }

    public void setNick(String nick) {
        mNick = nick;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getBankUserName() {
        return mBankUserName;
    }

    public void setBankUserName(String bankUserName) {
        mBankUserName = bankUserName;
    }

    public double getMinMoney() {
        return mMinMoney;
    }

    public void setMinMoney(double minMoney) {
        mMinMoney = minMoney;
    }
}
