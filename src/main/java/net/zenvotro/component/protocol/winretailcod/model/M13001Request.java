/*
 * Plain serializable holder for the details sent when adding or modifying a driver. These cover
 * bank, city, contact, ID number and ID image values, all stored as strings. It carries no Gson
 * annotations and no logic, and each field is reached through its own setter and getter.
 */
package net.zenvotro.component.protocol.winretailcod.model;

import java.io.Serializable;

public class M13001Request implements Serializable{
	
	/**
	 * Every field stays null until its setter is called, and no setter checks or trims its input.
	 */
	private String mBankCode;
	private String mCustomerId;
	private String mBlanksmartcode;
	private String mCityCode;
    private String mTel;
    private String mCityName;
    private String mDriverName;
    private String mPoiCode;
    private String mIdNo;
    private String mZhanghao;
    private String mBlankname;
    private String mBlanksmartname;
    private String mBusername;
    private String mIdImgFront;
    private String mIdImgHand;
    private String mIdImgReverse;
    private String mBuserPhone;
    
    
	public String getBlankname() {
		return mBlankname;
	}
	public void setBlankname(String blankname) {
		mBlankname = blankname;
	}
	public String getBlanksmartname() {
		return mBlanksmartname;
	}
	public void setBlanksmartname(String blanksmartname) {
		mBlanksmartname = blanksmartname;
	}
	public String getBusername() {
		return mBusername;
	}
	public void setBusername(String busername) {
		mBusername = busername;
	}
	public String getCityName() {
		return mCityName;
	}
	public void setCityName(String cityName) {
		mCityName = cityName;
	}
	public String getDriverName() {
		return mDriverName;
	}
	public void setDriverName(String driverName) {
		mDriverName = driverName;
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
	public String getPoiCode() {
		return mPoiCode;
	}
	public void setPoiCode(String poiCode) {
		mPoiCode = poiCode;
	}
	public String getTel() {
		return mTel;
	}
	public void setTel(String tel) {
		mTel = tel;
	}
	public String getZhanghao() {
		return mZhanghao;
	}
	public void setZhanghao(String zhanghao) {
		mZhanghao = zhanghao;
	}
	public String getBankCode() {
		return mBankCode;
	}
	public void setBankCode(String bankCode) {
		mBankCode = bankCode;
	}
	public String getBlanksmartcode() {
		return mBlanksmartcode;
	}
	/**
	 * The setter name keeps the m prefix, unlike its getter getBlanksmartcode, so callers must use
	 * this exact name.
	 */
	public void setmBlanksmartcode(String blanksmartcode) {
		mBlanksmartcode = blanksmartcode;
	}
	public String getCityCode() {
		return mCityCode;
	}
	/**
	 * The parameter shares the field's name, so this. is needed to assign the field rather than
	 * the parameter.
	 */
	public void setCityCode(String mCityCode) {
		this.mCityCode = mCityCode;
	}
	public String getCustomerId() {
		return mCustomerId;
	}
	public void setCustomerId(String customerId) {
		mCustomerId = customerId;
	}
	public String getBuserPhone() {
		return mBuserPhone;
	}
	public void setBuserPhone(String buserPhone) {
		mBuserPhone = buserPhone;
	}
	
}
