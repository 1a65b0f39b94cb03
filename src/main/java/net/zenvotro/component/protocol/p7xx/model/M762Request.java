/*
 * Carries the parameters of one request about an order: customer, order number, an operation type,
 * an amount, delivery details, a reported position and several text flags. Each accessor reads or
 * writes one field with no validation or conversion.
 */
package net.zenvotro.component.protocol.p7xx.model;

public class M762Request {
	private String mCustomerId;
	private String mOrderNo;
	/**
	 * Primitive int, so an unset operation type is sent as 0; the same holds for mDeliverType.
	 */
	private int mOperType;
	/**
	 * Boxed Double, so it stays null until set, and unboxing the result of getOtherTotal into a
	 * double throws NullPointerException in that case.
	 */
	private Double mOtherTotal;
	private String mReason;
	private String mDeliverMan;
	/**
	 * Dates are plain strings, and no format is enforced here; mProducedDate works the same way.
	 */
	private String mDeliverDate;
	/**
	 * Position, accuracy and coordinate type are text as given by the caller, with no parsing or
	 * range check.
	 */
	private String mLongitude;
	private String mLatitude;
	private String mLocationAccuracy;
	private String mCoordinateType;
	private String mTickerUrl;
	private String mMobile;
	/**
	 * The QR code flag is a String rather than a boolean, so callers pass and compare text.
	 */
	private String mIsQRCode;
	private String mProducedDate;
	private int mDeliverType;

	public String getCustomerId() {
		return mCustomerId;
	}
	public void setCustomerId(String customerId) {
		mCustomerId = customerId;
	}
	public String getOrderNo() {
		return mOrderNo;
	}
	public void setOrderNo(String orderNo) {
		mOrderNo = orderNo;
	}
	public int getOperType() {
		return mOperType;
	}
	public void setOperType(int operType) {
		mOperType = operType;
	}
	public Double getOtherTotal() {
		return mOtherTotal;
	}
	public void setOtherTotal(Double otherTotal) {
		mOtherTotal = otherTotal;
	}
	public String getReason() {
		return mReason;
	}
	public void setReason(String reason) {
		mReason = reason;
	}
	public String getDeliverMan() {
		return mDeliverMan;
	}
	public void setDeliverMan(String deliverMan) {
		mDeliverMan = deliverMan;
	}
	public String getDeliverDate() {
		return mDeliverDate;
	}
	public void setDeliverDate(String deliverDate) {
		mDeliverDate = deliverDate;
	}

	public String getLongitude() {
		return mLongitude;
	}
	public void setLongitude(String longitude) {
		mLongitude = longitude;
	}
	public String getLatitude() {
		return mLatitude;
	}
	public void setLatitude(String latitude) {
		mLatitude = latitude;
	}
	public String getLocationAccuracy() {
		return mLocationAccuracy;
	}
	public void setLocationAccuracy(String locationAccuracy) {
		mLocationAccuracy = locationAccuracy;
	}
	public String getCoordinateType() {
		return mCoordinateType;
	}
	public void setCoordinateType(String coordinateType) {
		mCoordinateType = coordinateType;
	}
	public String getTickerUrl() {
		return mTickerUrl;
	}
	public void setTickerUrl(String tickerUrl) {
		mTickerUrl = tickerUrl;
	}
	public String getMobile() {
		return mMobile;
	}
	public void setMobile(String mobile) {
		this.mMobile = mobile;
	}
	public String getIsQRCode() {
		return mIsQRCode;
	}
	public void setIsQRCode(String isqrcode) {
		this.mIsQRCode = isqrcode;
	}

	public String getProducedDate() {
		return mProducedDate;
	}

	public void setProducedDate(String producedDate) {
		this.mProducedDate = producedDate;
	}

	public int getDeliverType() {
		return mDeliverType;
	}

	public void setDeliverType(int deliverType) {
		this.mDeliverType = deliverType;
	}
}
