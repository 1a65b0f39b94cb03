package net.zenvotro.component.protocol.p8xx.model;


/**
 * One page of a store's dealers with their products (801).
 */
public class M801Request {
    private String mStoreId;
    private int mPageNo;
    private int mPageSize;

    public String getStoreId() {
        return mStoreId;
    }

    public void setStoreId(String storeId) {
        mStoreId = storeId;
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
}
