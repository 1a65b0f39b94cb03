package net.zenvotro.component.protocol.retailexpress.datamodle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a paged new-frame answer: the page number, the totals and the page's rows.
 */
public class WinPojoPager<T> {
    @SerializedName("pageNo")
    private int mCurPage;
    @SerializedName("totalRows")
    private int mTotalCount;
    @SerializedName("totalPages")
    private int mTotalPages;
    @SerializedName("data")
    private List<T> mData;

    public WinPojoPager(int curPage, int totalCount, int totalPages, List<T> data) {
        mCurPage = curPage;
        mTotalCount = totalCount;
        mTotalPages = totalPages;
        mData = data;
    }

    public int getCurPage() {
        return mCurPage;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public int getTotalPages() {
        return mTotalPages;
    }

    public List<T> getData() {
        return mData;
    }
}
