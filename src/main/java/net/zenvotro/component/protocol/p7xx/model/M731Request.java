/*
 * Holds the filter and paging values for an order query as plain mutable fields behind getters and
 * setters. Nothing here checks or combines them, so the caller fills only the fields that apply.
 * The caller, or whatever builds the outgoing request, reads them back through the getters.
 * Numeric fields start at 0, except the offline flag, which starts at -1 so that a request never
 * told about offline orders differs from one set to online (0) or offline (1).
 */
package net.zenvotro.component.protocol.p7xx.model;

public class M731Request {
    private String mOrderId;

    private String mStartDate;

    private String mEndDate;

    private String mQureyStr;

    private String mStoreId;

    private String mUserId;

    /**
     * Page number and page size default to 0 and are not range-checked; a caller that forgets to
     * set them sends 0.
     */
    private int mPageNo;

    private int mPageSize;

    private int mStatus;

    private int mIsTotal;

    /**
     * Longitude, latitude and radius are kept as strings exactly as given, with no parsing or
     * numeric checks.
     */
    private String mLon;

    private String mLat;

    private String mRadius;

    private String mSalerId;

    private String mOrderForStoreStatus;

    private String mOrgId;

    private String mHuiChatDealerId;

    private String mDealerType;

    private String mPstOrderStatus;
    /**
     * 离线订单
     */
    private int mOffline = -1;

    public String getQureyStr() {
        return mQureyStr;
    }

    public void setQureyStr(String qureyStr) {
        mQureyStr = qureyStr;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    public String getSalerId() {
        return mSalerId;
    }

    public void setSalerId(String salerId) {
        mSalerId = salerId;
    }

    public int getIsTotal() {
        return mIsTotal;
    }

    public void setIsTotal(int isTotal) {
        mIsTotal = isTotal;
    }

    public String getLon() {
        return mLon;
    }

    public void setLon(String lon) {
        mLon = lon;
    }

    public String getLat() {
        return mLat;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public String getRadius() {
        return mRadius;
    }

    public void setRadius(String radius) {
        mRadius = radius;
    }

    public String getOrderForStoreStatus() {
        return mOrderForStoreStatus;
    }

    public void setOrderForStoreStatus(String orderForStoreStatus) {
        mOrderForStoreStatus = orderForStoreStatus;
    }

    public String getOrgId() {
        return mOrgId;
    }

    public void setOrgId(String orgId) {
        this.mOrgId = orgId;
    }

    public String getHuiChatDealerId() {
        return mHuiChatDealerId;
    }

    public void setHuiChatDealerId(String huiChatDealerId) {
        mHuiChatDealerId = huiChatDealerId;
    }

    /**
     * 类型
     */
    public String getDealerType() {
        return mDealerType;
    }

    public void setDealerType(String dealerType) {
        mDealerType = dealerType;
    }

    public String getPstOrderStatus() {
        return mPstOrderStatus;
    }

    public void setPstOrderStatus(String pstOrderStatus) {
        mPstOrderStatus = pstOrderStatus;
    }

    /**
     * True only when the flag is 1, so both the initial -1 and an explicit 0 report false; use
     * getOffline to tell them apart.
     */
    public boolean isOffline() {
        return mOffline == 1;
    }

    /**
     * Maps true to 1 and false to 0; once called, the initial -1 cannot be restored through this
     * class.
     */
    public void setOffline(boolean isOffLine) {
        mOffline = (isOffLine ? 1 : 0);
    }

    /**
     * Returns the raw value: -1 if setOffline was never called, otherwise 0 or 1.
     */
    public int getOffline() {
        return mOffline;
    }
    
    public String getStoreId() {
        return mStoreId;
    }

    public void setStoreId(String storeId) {
        mStoreId = storeId;
    }
}
