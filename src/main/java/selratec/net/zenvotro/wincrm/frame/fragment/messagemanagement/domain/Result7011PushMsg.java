/*
 * Plain holder for a parsed message list result: the items, an unread count, the total count, the
 * current page and the total number of pages. All values come in through setters.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain;

import java.util.List;

public class Result7011PushMsg {
    /**
     * Null until setItems is called.
     */
    private List<Item7011PushMsg> mItems;
    /**
     * Held as a String, so callers needing a number must parse it.
     */
    private String mUnreadCount;
    private int mTotalCount;
    private int mCurPage;
    private int mTotalPage;
    public int getCurPage() {
        return mCurPage;
    }

    public void setCurPage(int curPage) {
        this.mCurPage = curPage;
    }

    /**
     * Accessor names keep the m prefix, unlike getCurPage and getTotalCount.
     */
    public int getmTotalPage() {
        return mTotalPage;
    }

    public void setmTotalPage(int mTotalPage) {
        this.mTotalPage = mTotalPage;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
    }

    public String getUnreadCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.mUnreadCount = unreadCount;
    }


    public List<Item7011PushMsg> getItems() {
        return mItems;
    }

    public void setItems(List<Item7011PushMsg> items) {
        this.mItems = items;
    }

}
