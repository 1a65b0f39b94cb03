/*
 * Holds fifteen string values that a caller fills through setters and later reads back through the
 * matching getters, as a plain request holder with no parsing or validation. Each field starts as
 * null and stays null until its setter runs, and every setter stores its argument as given,
 * including null or empty strings. No method reads one field to derive another, so the order of
 * setter calls does not matter.
 */
package net.zenvotro.component.protocol.p4xx.model;

public class M499Request {

	private String mCustomerId;
	private String mStoreId;
	private String mOrgId;
	private String mPriceType;
	private String mTarget;
	private String mKey;
	private String mValue;
	private String mVideoId;
	private String mRemoteIp;
	private String mBrandCode;
	/**
	 * The field and its getter and setter share the spelling RetailCusustomerId, so any code that
	 * looks this value up by name must use that exact spelling.
	 */
	private String mRetailCusustomerId;
	private String mBrandStoreCode;
	private String mPoiCode;
	private String mCheckType;
	private String mStoreTag;

	public String getCustomerId() {
		return mCustomerId;
	}

	public void setCustomerId(String mCustomerId) {
		this.mCustomerId = mCustomerId;
	}

	public String getStoreId() {
		return mStoreId;
	}

	public void setStoreId(String mStoreId) {
		this.mStoreId = mStoreId;
	}

	public String getOrgId() {
		return mOrgId;
	}

	public void setOrgId(String mOrgId) {
		this.mOrgId = mOrgId;
	}

	public String getPriceType() {
		return mPriceType;
	}

	public void setPriceType(String mPriceType) {
		this.mPriceType = mPriceType;
	}

	public String getTarget() {
		return mTarget;
	}

	public void setTarget(String mTarget) {
		this.mTarget = mTarget;
	}

	public String getKey() {
		return mKey;
	}

	public void setKey(String mKey) {
		this.mKey = mKey;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String mValue) {
		this.mValue = mValue;
	}

	public String getVideoId() {
		return mVideoId;
	}

	public void setVideoId(String mVideoId) {
		this.mVideoId = mVideoId;
	}

	public String getRemoteIp() {
		return mRemoteIp;
	}

	public void setRemoteIp(String mRemoteIp) {
		this.mRemoteIp = mRemoteIp;
	}

	public String getBrandCode() {
		return mBrandCode;
	}

	public void setBrandCode(String mBrandCode) {
		this.mBrandCode = mBrandCode;
	}

	public String getRetailCusustomerId() {
		return mRetailCusustomerId;
	}

	public void setRetailCusustomerId(String mRetailCusustomerId) {
		this.mRetailCusustomerId = mRetailCusustomerId;
	}

	public String getBrandStoreCode() {
		return mBrandStoreCode;
	}

	public void setBrandStoreCode(String mBrandStoreCode) {
		this.mBrandStoreCode = mBrandStoreCode;
	}

	public String getPoiCode() {
		return mPoiCode;
	}

	public void setPoiCode(String mPoiCode) {
		this.mPoiCode = mPoiCode;
	}

	public String getCheckType() {
		return mCheckType;
	}

	public void setCheckType(String mCheckType) {
		this.mCheckType = mCheckType;
	}

	public String getStoreTag() {
		return mStoreTag;
	}

	/**
	 * Unlike the other setters, the parameter here drops the m prefix, but it still writes
	 * straight to mStoreTag with no check.
	 */
	public void setStoreTag(String storeTag) {
		this.mStoreTag = storeTag;
	}
}
