/*
 * Holds the filter and paging values for the store list request, protocol 98006, as plain mutable
 * fields with paired getters and setters. No setter checks or converts its value, so an unset
 * status stays 0, which its own comment lists as not started, and an unset page number stays 0,
 * below the first page 1.
 */
package net.zenvotro.component.protocol.p9xx.model;

/**
 * <p>
 * 功能选择
 * 门店看板（营销店面列表），协议号：98006
 *
 */
public class M98006Request {
    //门店状态（0-未开始，1-进行中/辅导中，2-已完成，3-已漏单）
    private int mStatus;

    /**
     * Store name filter; left null unless setStoreName is called.
     */
    private String mStoreName;
    // 服务端下发的token
    private String mToken;
    // 每页显示的数量（传-1查询所有数据）
    private String mPageSize;
    // 页数（从1开始）
    private int mPageNo;
    private String mCustomerId;

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public void setStoreName(String storeName) {
        mStoreName = storeName;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    /**
     * Page size is kept as a String, unlike the int page number, so the "-1" that asks for all
     * rows is passed as text.
     */
    public String getPageSize() {
        return mPageSize;
    }

    public void setPageSize(String pageSize) {
        mPageSize = pageSize;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }
}
