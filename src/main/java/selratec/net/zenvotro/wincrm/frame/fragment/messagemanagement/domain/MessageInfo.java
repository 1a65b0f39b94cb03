/*
 * Maps one page of a message list response through Gson: the "data" array becomes Item7011PushMsg
 * objects, next to the page number, page size, total rows and total pages. Getters and setters
 * keep the m prefix in their names.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageInfo {

    /**
     * Gson fills each element by field mapping, so the string-parsing constructor of
     * Item7011PushMsg does not run for these items; null when "data" is absent.
     */
    @Expose
    @SerializedName("data")
    private List<Item7011PushMsg> mData;
    @Expose
    @SerializedName("pageNo")
    private int mPageNo;
    @Expose
    @SerializedName("totalRows")
    private int mTotalRows;
    @Expose
    @SerializedName("pageSize")
    private int mPageSize;
    @Expose
    @SerializedName("totalPages")
    private int mTotalPages;

    public int getmPageNo() {
        return mPageNo;
    }

    public void setmPageNo(int mPageNo) {
        this.mPageNo = mPageNo;
    }

    public int getmTotalPages() {
        return mTotalPages;
    }

    public void setmTotalPages(int mTotalPages) {
        this.mTotalPages = mTotalPages;
    }

    public int getmTotalRows() {
        return mTotalRows;
    }

    public void setmTotalRows(int mTotalRows) {
        this.mTotalRows = mTotalRows;
    }

    public int getmPageSize() {
        return mPageSize;
    }

    public void setmPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    public List<Item7011PushMsg> getmData() {
        return mData;
    }

    public void setmData(List<Item7011PushMsg> mData) {
        this.mData = mData;
    }

}
