/*
 * Gson-mapped reply carrying a driver's stored details, read from keys such as bankCardNo, idNo
 * and tel. These cover bank names, business user name and phone, city, name, three ID image
 * strings, a point code and a rate. Every field also has a setter, so the object can be built or
 * edited by hand after parsing.
 */
package net.zenvotro.component.protocol.winretailcod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class M13002Response {
	
	@Expose
	@SerializedName("bankCardNo")
	private String mBankCardNo;
	@Expose
	@SerializedName("bankName")
	private String mBankName;
	@Expose
	@SerializedName("bankSmartName")
	private String mBankSmartName;
	@Expose
	@SerializedName("buserName")
	private String mBuserName;
	/**
	 * The JSON key is btelephone while the field and its accessors say BuserPhone; the key, not
	 * the field name, must match the reply.
	 */
	@Expose
	@SerializedName("btelephone")
	private String mBuserPhone;
	@Expose
	@SerializedName("cityName")
	private String mCityName;
	@Expose
	@SerializedName("codName")
	private String mCodName;
	@Expose
	@SerializedName("idImgFront")
	private String mIdImgFront;
	@Expose
	@SerializedName("idImgHand")
	private String mIdImgHand;
	@Expose
	@SerializedName("idImgReverse")
	private String mIdImgReverse;
	@Expose
	@SerializedName("idNo")
	private String mIdNo;
	/**
	 * poiCode is an int here but a String in M13001Request, so moving the value between the two
	 * needs a conversion. A missing key leaves 0.
	 */
	@Expose
	@SerializedName("poiCode")
	private int mPoiCode;
	/**
	 * The rate stays a String, so any arithmetic on it needs parsing first.
	 */
	@Expose
	@SerializedName("rate")
	private String mRate;
	@Expose
	@SerializedName("tel")
	private String mTel;
	
	
	public String getBankCardNo() {
		return mBankCardNo;
	}
	public void setBankCardNo(String bankCardNo) {
		mBankCardNo = bankCardNo;
	}
	public String getBankName() {
		return mBankName;
	}
	public void setBankName(String bankName) {
		mBankName = bankName;
	}
	public String getCodName() {
		return mCodName;
	}
	public void setCodName(String codName) {
		mCodName = codName;
	}
	public String getIdImgFront() {
		return mIdImgFront;
	}
	public void setIdImgFront(String idImgFront) {
		mIdImgFront = idImgFront;
	}
	public String getIdImgHand() {
		return mIdImgHand;
	}
	public void setIdImgHand(String idImgHand) {
		mIdImgHand = idImgHand;
	}
	public String getIdImgReverse() {
		return mIdImgReverse;
	}
	public void setIdImgReverse(String idImgReverse) {
		mIdImgReverse = idImgReverse;
	}
	public String getIdNo() {
		return mIdNo;
	}
	public void setIdNo(String idNo) {
		mIdNo = idNo;
	}
	public int getPoiCode() {
		return mPoiCode;
	}
	public void setPoiCode(int poiCode) {
		mPoiCode = poiCode;
	}
	public String getTel() {
		return mTel;
	}
	public void setTel(String tel) {
		mTel = tel;
	}
	public String getBankSmartName() {
		return mBankSmartName;
	}
	public void setBankSmartName(String bankSmartName) {
		this.mBankSmartName = bankSmartName;
	}
	public String getBuserName() {
		return mBuserName;
	}
	public void setBuserName(String buserName) {
		this.mBuserName = buserName;
	}
	public String getCityName() {
		return mCityName;
	}
	public void setCityName(String cityName) {
		this.mCityName = cityName;
	}
	public String getRate() {
		return mRate;
	}
	public void setRate(String rate) {
		this.mRate = rate;
	}
	public String getBuserPhone() {
		return mBuserPhone;
	}
	public void setBuserPhone(String buserPhone) {
		mBuserPhone = buserPhone;
	}
}
