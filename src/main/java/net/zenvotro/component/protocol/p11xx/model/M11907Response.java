/*
 * Paged reply model that Gson fills from the JSON keys named in @SerializedName: six paging
 * counters plus a "data" list of ProdInfo rows. The counters are primitive ints, so any key
 * missing from the payload leaves 0. The list is stored and returned as the same reference, and
 * stays null when "data" is absent. ProdInfo rows implement Serializable so they can travel where
 * Java serialization is required. Each row also carries a boolean flag with no annotations, which
 * callers set through setProd.
 */
package net.zenvotro.component.protocol.p11xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class M11907Response {
    @Expose
    @SerializedName("pageNo")
    private int mPageNo;

    @Expose
    @SerializedName("pageSize")
    private int mPageSize;

    @Expose
    @SerializedName("totalRows")
    private int mTotalRows;

    @Expose
    @SerializedName("totalPages")
    private int mTotalPages;

    /**
     * Taken from the server as is; nothing here derives it from mPageNo or mTotalPages.
     */
    @Expose
    @SerializedName("nextPageNo")
    private int mNextPageNo;

    @Expose
    @SerializedName("previousPageNo")
    private int mPreviousPageNo;

    @Expose
    @SerializedName("data")
    private List<ProdInfo> mData;

    public int getmPageNo() {
        return mPageNo;
    }

    public void setmPageNo(int mPageNo) {
        this.mPageNo = mPageNo;
    }

    public int getmPageSize() {
        return mPageSize;
    }

    public void setmPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    public int getmTotalRows() {
        return mTotalRows;
    }

    public void setmTotalRows(int mTotalRows) {
        this.mTotalRows = mTotalRows;
    }

    public int getmTotalPages() {
        return mTotalPages;
    }

    public void setmTotalPages(int mTotalPages) {
        this.mTotalPages = mTotalPages;
    }

    public int getmNextPageNo() {
        return mNextPageNo;
    }

    public void setmNextPageNo(int mNextPageNo) {
        this.mNextPageNo = mNextPageNo;
    }

    public int getmPreviousPageNo() {
        return mPreviousPageNo;
    }

    public void setmPreviousPageNo(int mPreviousPageNo) {
        this.mPreviousPageNo = mPreviousPageNo;
    }

    /**
     * Returns the stored reference, so changes made to the list are seen by this object; it is
     * null when the payload had no "data" key.
     */
    public List<ProdInfo> getData() {
        return mData;
    }

    public void setmData(List<ProdInfo> mData) {
        this.mData = mData;
    }

    /**
     * One product row: Gson fills the three annotated strings, each null when its key is missing.
     */
    public static class ProdInfo implements Serializable{
        @Expose
        @SerializedName("lastOrderTime")
        private String mLastOrderTime;

        @Expose
        @SerializedName("prodName")
        private String mProdName;

        @Expose
        @SerializedName("prodImgUrl")
        private String mProdImgUrl;

        private boolean mIsProd;

        public boolean isProd() {
            return mIsProd;
        }

        public void setProd(boolean prod) {
            mIsProd = prod;
        }

        public String getProdName() {
            return mProdName;
        }

        public void setProdName(String prodName) {
            this.mProdName = prodName;
        }

        public String getProdImgUrl() {
            return mProdImgUrl;
        }

        public void setProdImgUrl(String prodImgUrl) {
            this.mProdImgUrl = prodImgUrl;
        }

        public String getLastOrderTime() {
            return mLastOrderTime;
        }

        public void setLastOrderTime(String lastOrderTime) {
            this.mLastOrderTime = lastOrderTime;
        }
    }
}
