/*
 * Mutable holder for message box query parameters: user name, keyword, mobile number, filter,
 * paging values and an operator code. Nothing validates or links the values; ints start at 0 and
 * strings at null until their setters run.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain;

public class MsgBoxRequest {
    private String mUsername;
    private String mKeyword;
    /**
     * Separate from mPageNo; setting one does not change the other.
     */
    private int mCurPage;
    /**
     * Stored on the request as given; nothing here computes it.
     */
    private int mTotalCount;
    private String mMobileNum;
    private String mFilter;
    private int mPageNo;
    private int mPageSize;
    /**
     * Set through setmOperator but read through getOperator, so the two accessor names differ.
     */
    private int mOperator;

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

    public void setPageNo(int pageNo) {
        this.mPageNo = pageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * Any value is accepted, including 0 or negative sizes.
     */
    public void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    public int getOperator() {
        return mOperator;
    }

    public void setmOperator(int operator) {
        this.mOperator = operator;
    }
}
