/*
 * Mutable input for WinProtocol1213, which reads all six getters into its JSON body; the page
 * number, page size and sort type are held as strings, so they go out as JSON strings.
 */
package net.zenvotro.component.protocol.p12xx.model;

public class M1213Request {

    private String mUserId;
    private String mType;
    private String mPageNo;
    private String mPageSize;
    private String mSortType;

    /**
     * Primitive, so it defaults to 0 and, unlike the string fields, is never dropped from the
     * body.
     */
    private int mTaskType;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getPageNo() {
        return mPageNo;
    }

    public void setPageNo(String pageNo) {
        this.mPageNo = pageNo;
    }

    public String getPageSize() {
        return mPageSize;
    }

    public void setPageSize(String pageSize) {
        this.mPageSize = pageSize;
    }

    public String getSortType() {
        return mSortType;
    }

    public void setSortType(String sortType) {
        this.mSortType = sortType;
    }

    public int getTaskType() {
        return mTaskType;
    }

    public void setTaskType(int taskType) {
        this.mTaskType = taskType;
    }
}
