package net.zenvotro.component.protocol.p11xx.model;

/** Request of protocol 11907; the numbers are kept as text and parsed when the body is built. */
public class M11907Request {

    private String mCustomerId;
    private String mStoreCode;
    private String mPageNo;
    private String mPageSize;
    private String mProdName;

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public String getStoreCode() {
        return mStoreCode;
    }

    public void setStoreCode(String storeCode) {
        mStoreCode = storeCode;
    }

    public String getPageNo() {
        return mPageNo;
    }

    public void setPageNo(String pageNo) {
        mPageNo = pageNo;
    }

    public String getPageSize() {
        return mPageSize;
    }

    public void setPageSize(String pageSize) {
        mPageSize = pageSize;
    }

    public String getProdName() {
        return mProdName;
    }

    public void setProdName(String prodName) {
        mProdName = prodName;
    }

}
