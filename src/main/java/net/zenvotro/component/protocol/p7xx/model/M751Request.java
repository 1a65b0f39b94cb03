/*
 * Holds the paging and filter values for a product list query as plain fields with getters and
 * setters. A caller sets whichever identifiers apply, and the request builder reads them back.
 * Nothing is validated, so unset strings stay null and page values stay 0.
 */
package net.zenvotro.component.protocol.p7xx.model;

public class M751Request {
    /**
     * No bounds check; the value is passed through as the caller sets it, 0 if never set.
     */
    private int mPageNo;// 要求页码

    private int mPageSize;//一页的大小

    /**
     * Store and dealer ids are separate fields, each with its own setter.
     */
    private String mStoreId;
    private String mDealerId;

    private String mBrandCode;

    private String mClassifyCode;
    
    private String mCustomerId;
    
    /**
     * Held apart from mCustomerId so that a proxied store's customer and the acting customer can
     * be sent together.
     */
    private String mProxiedStoreCustomerId;
    
    private String mPreOrderNo;
    
    private String mDriverCustomerId;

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

    public String getStoreId() {
        return mStoreId;
    }

    /**
     * Despite the parameter name, this writes only the store id; use setDealerId to set the dealer
     * id.
     */
    public void setStoreId(String dealerid) {
        mStoreId = dealerid;
    }

    public String getDealerId() {
        return mDealerId;
    }

    public void setDealerId(String dealerId) {
        mDealerId = dealerId;
    }

    public String getBrandCode() {
        return mBrandCode;
    }

    public void setBrandCode(String brandCode) {
        mBrandCode = brandCode;
    }

    public String getClassifyCode() {
        return mClassifyCode;
    }

    public void setClassifyCode(String classifyCode) {
        mClassifyCode = classifyCode;
    }
    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        this.mCustomerId = customerId;
    }

    public String getProxiedStoreCustomerId() {
        return mProxiedStoreCustomerId;
    }

    public void setProxiedStoreCustomerId(String proxiedStoreCustomerId) {
        this.mProxiedStoreCustomerId = proxiedStoreCustomerId;
    }

    public String getPreOrderNo() {
        return mPreOrderNo;
    }

    public void setPreOrderNo(String preOrderNo) {
        this.mPreOrderNo = preOrderNo;
    }

    public String getDriverCustomerId() {
        return mDriverCustomerId;
    }

    public void setDriverCustomerId(String driverCustomerId) {
        this.mDriverCustomerId = driverCustomerId;
    }
}
