package net.zenvotro.component.protocol.p6xx.model;

/** Request of protocol 67101. */
public class M67101Request {

    private String mBrandCataLog;
    private int mPageNo;
    private int mPageSize;

    public String getBrandCataLog() {
        return mBrandCataLog;
    }

    public void setBrandCataLog(String brandCataLog) {
        mBrandCataLog = brandCataLog;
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
