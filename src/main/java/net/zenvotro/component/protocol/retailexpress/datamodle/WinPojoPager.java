package net.zenvotro.component.protocol.retailexpress.datamodle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list reply.
 */
public class WinPojoPager<T> {
    @SerializedName("curPage")
    private int mCurPage;
    @SerializedName("totalCount")
    private int mTotalCount;
    @SerializedName("totalPages")
    private int mTotalPages;
    @SerializedName("data")
    private List<T> mData;

    public int getCurPage() {
        return mCurPage;
    }

    public List<T> getData() {
        return mData;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public int getTotalPages() {
        return mTotalPages;
    }
}
