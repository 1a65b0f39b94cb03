/*
 * Holds the parameters of a message-center request as plain fields with getters and setters and no
 * checks; the int fields start at 0 and the String fields at null until set.
 */
package net.zenvotro.component.protocol.p3xx.model;

/**
 * 消息中心请求的参数
 *
 */
public class MsgBoxRequest {
    // 用户名
    private String mUsername;
    // 关键字
    private String mKeyword;
    // 当前页码
    private int mCurPage;
    // 消息总数
    private int mTotalCount;
    // 顾客手机号码
    private String mMobileNum;
    private String mFilter;
    // 对应pageNo
    private int mPageNo;
    // 对应pageSize
    private int mPageSize;
    /**
     * Its setter is named setmOperator, unlike the other setters, so a search for setOperator
     * finds nothing.
     */
    private int mOperator;
    private String mOrderBy;
    private int mTimeType;

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public int getCurPage() {
        return mCurPage;
    }

    public void setCurPage(int curPage) {
        this.mCurPage = curPage;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    /**
     * Only stores the count; nothing here derives it from the other fields.
     */
    public void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
    }

    public String getMobileNum() {
        return mMobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mMobileNum = mobileNum;
    }

    public String getFilter() {
        return mFilter;
    }

    public void setFilter(String filter) {
        this.mFilter = filter;
    }

    public int getPageNo() {
        return mPageNo;
    }

    /**
     * Independent of mCurPage: setting one does not change the other, so both must be set when
     * both values matter.
     */
    public void setPageNo(int pageNo) {
        this.mPageNo = pageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    public int getOperator() {
        return mOperator;
    }

    public void setmOperator(int operator) {
        this.mOperator = operator;
    }

    public String getOrderBy() {
        return mOrderBy;
    }

    public void setOrderBy(String orderBy) {
        this.mOrderBy = orderBy;
    }

    public int getTimeType() {
        return mTimeType;
    }

    public void setTimeType(int timeType) {
        this.mTimeType = timeType;
    }
}
