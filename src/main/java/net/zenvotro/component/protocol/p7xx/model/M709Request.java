/*
 * Holds the parameters of a 709 order request as plain fields with getters and setters and no
 * logic. Nothing is initialised, so each field is null until its setter runs. No setter checks or
 * converts its input. The cart, dealer, coupon and voucher lists are kept as JSON arrays and
 * handed back by reference rather than copied.
 */
package net.zenvotro.component.protocol.p7xx.model;

import org.json.JSONArray;

/**
 * 709请求参数
 * */
public class M709Request {

    private String mOpType;
    /**
     * A single code kept as a string, separate from mCouponList below. The two are set
     * independently and nothing here keeps them consistent.
     */
    private String mCouponCode;
    /**
     * Held as one string, not as a list.
     */
    private String mProdIds;
    private String mOrderNo;
    private String mUserid;
    private String mAreaSysNo;
    private String mShipSysNo;
    private String mPaySysNo;
    private String mInvoiceSysNo;
    private String mMobileType;
    private String mPoi;
    /**
     * Reached through getSpbill_create_ip/setSpbill_create_ip, whose names differ from the field
     * name.
     */
    private String mSpbillCreateIp; //ip
    private String mBackurl; // 回调地址
    private String mContent;
    private String mInviter;
    private String mDeliverDate; // 配送日期
    private String mDeliverMan; // 配送人
    private String mPayinfo; // 支付方式
    /**
     * Latitude, longitude, accuracy and coordinate type are all kept as strings, so any number
     * formatting is up to the caller.
     */
    private String mLatitude; // 纬度
    private String mLongitude; // 经度
    private String mLocationAccuracy; // 精度
    private String mCoordinateType; // 坐标系ID
    private String mPreOrderNo;
    private String mBinding;
    private String mDriverCustomerId;
    
    /**
     * Set and read as a whole JSONArray, so changes made to the array after setCartList are seen
     * by anyone calling getCartList. The dealer, coupon and voucher lists behave the same way.
     */
    private JSONArray mCartList;
    private JSONArray mDealerList;
    private String mAddressId;
    private String mConfirmState;
    private JSONArray mCouponList;
    private JSONArray mVoucherList;
    private String mNote;

    public JSONArray getVoucherList() {
        return mVoucherList;
    }

    public void setVoucherList(JSONArray voucherList) {
        this.mVoucherList = voucherList;
    }

    public String getDeliverDate() {
        return mDeliverDate;
    }

    public void setDeliverDate(String deliverDate) {
        this.mDeliverDate = deliverDate;
    }

    public String getDeliverMan() {
        return mDeliverMan;
    }

    public void setDeliverMan(String deliverMan) {
        this.mDeliverMan = deliverMan;
    }

    public String getPayinfo() {
        return mPayinfo;
    }

    public void setPayinfo(String payinfo) {
        this.mPayinfo = payinfo;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        this.mLatitude = latitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String longitude) {
        this.mLongitude = longitude;
    }

    public String getLocationAccuracy() {
        return mLocationAccuracy;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.mLocationAccuracy = locationAccuracy;
    }

    public String getCoordinateType() {
        return mCoordinateType;
    }

    public void setCoordinateType(String coordinateType) {
        this.mCoordinateType = coordinateType;
    }

    public String getOpType() {
        return mOpType;
    }

    public void setOpType(String opType) {
        this.mOpType = opType;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }

    public String getUserid() {
        return mUserid;
    }

    public void setUserid(String userid) {
        this.mUserid = userid;
    }

    public String getAddressId() {
        return mAddressId;
    }

    public void setAddressId(String addressId) {
        this.mAddressId = addressId;
    }

    public String getAreaSysNo() {
        return mAreaSysNo;
    }

    public void setAreaSysNo(String areaSysNo) {
        this.mAreaSysNo = areaSysNo;
    }

    public String getShipSysNo() {
        return mShipSysNo;
    }

    public void setShipSysNo(String shipSysNo) {
        this.mShipSysNo = shipSysNo;
    }

    public String getPaySysNo() {
        return mPaySysNo;
    }

    public void setPaySysNo(String paySysNo) {
        this.mPaySysNo = paySysNo;
    }

    public String getInvoiceSysNo() {
        return mInvoiceSysNo;
    }

    public void setInvoiceSysNo(String invoiceSysNo) {
        this.mInvoiceSysNo = invoiceSysNo;
    }

    public String getCouponCode() {
        return mCouponCode;
    }

    public void setCouponCode(String couponCode) {
        this.mCouponCode = couponCode;
    }

    public String getNote() {
        return mNote;
    }

    public void setNote(String note) {
        this.mNote = note;
    }

    public String getProdIds() {
        return mProdIds;
    }

    public void setProdIds(String prodIds) {
        this.mProdIds = prodIds;
    }

    public String getMobileType() {
        return mMobileType;
    }

    public void setMobileType(String mobileType) {
        this.mMobileType = mobileType;
    }

    public String getPoi() {
        return mPoi;
    }

    public void setPoi(String poi) {
        this.mPoi = poi;
    }

    public String getSpbill_create_ip() {
        return mSpbillCreateIp;
    }

    public void setSpbill_create_ip(String spbill_create_ip) {
        this.mSpbillCreateIp = spbill_create_ip;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getBackurl() {
        return mBackurl;
    }

    public void setBackurl(String backurl) {
        this.mBackurl = backurl;
    }

    public String getInviter() {
        return mInviter;
    }

    public void setInviter(String inviter) {
        this.mInviter = inviter;
    }

    public JSONArray getCartList() {
        return mCartList;
    }

    public void setCartList(JSONArray cartList) {
        this.mCartList = cartList;
    }

    public JSONArray getDealerList() {
        return mDealerList;
    }

    public void setDealerList(JSONArray dealerList) {
        this.mDealerList = dealerList;
    }

    public JSONArray getCouponList() {
        return mCouponList;
    }

    public void setCouponList(JSONArray couponList) {
        this.mCouponList = couponList;
    }

    public String getConfirmState() {
        return mConfirmState;
    }

    public void setConfirmState(String confirmState) {
        this.mConfirmState = confirmState;
    }

    public String getPreOrderNo() {
        return mPreOrderNo;
    }

    public void setPreOrderNo(String preOrderNo) {
        this.mPreOrderNo = preOrderNo;
    }

    public String getBinding() {
        return mBinding;
    }

    public void setBinding(String binding) {
        this.mBinding = binding;
    }

    public String getDriverCustomerId() {
        return mDriverCustomerId;
    }

    public void setDriverCustomerId(String driverCustomerId) {
        mDriverCustomerId = driverCustomerId;
    }
}
