/*
 * Holds one page of search results: the paging numbers from the response and the list of
 * ReturnedSupplementBean rows under the data key. It is parsed by Gson and can be parceled.
 * writeToParcel and the Parcel constructor move six ints and then the row list, and each row is
 * handled by ReturnedSupplementBean's own parcel code.
 */
package net.zenvotro.component.protocol.hph.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnedSupplementPojo implements Parcelable {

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
    @SerializedName("nextPageNo")
    private int mNextPageNo;
    @Expose
    @SerializedName("totalPages")
    private int mTotalPages;
    @Expose
    @SerializedName("previousPageNo")
    private int mPreviousPageNo;
    @Expose
    @SerializedName("data")
    private List<ReturnedSupplementBean> mData;

    public ReturnedSupplementPojo() {
    }

    protected ReturnedSupplementPojo(Parcel in) {
        mPageNo = in.readInt();
        mPageSize = in.readInt();
        mTotalRows = in.readInt();
        mNextPageNo = in.readInt();
        mTotalPages = in.readInt();
        mPreviousPageNo = in.readInt();
        // createTypedArrayList applies the row CREATOR to each element. It returns null when
        // writeTypedList was given a null list, so a page without data stays null after the round
        // trip.
        mData = in.createTypedArrayList(ReturnedSupplementBean.CREATOR);
    }

    public static final Creator<ReturnedSupplementPojo> CREATOR = new Creator<ReturnedSupplementPojo>() {
        @Override
        public ReturnedSupplementPojo createFromParcel(Parcel in) {
            return new ReturnedSupplementPojo(in);
        }

        @Override
        public ReturnedSupplementPojo[] newArray(int size) {
            return new ReturnedSupplementPojo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPageNo);
        dest.writeInt(mPageSize);
        dest.writeInt(mTotalRows);
        dest.writeInt(mNextPageNo);
        dest.writeInt(mTotalPages);
        dest.writeInt(mPreviousPageNo);
        dest.writeTypedList(mData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPageNo() {
        return mPageNo;
    }

    /**
     * Lets a caller overwrite the page number after parsing, and writeToParcel then carries the
     * new value.
     */
    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    public int getTotalRows() {
        return mTotalRows;
    }

    public List<ReturnedSupplementBean> getData() {
        return mData;
    }

}
