/*
 * Holds the two order counts returned by the count request, mapped by Gson from inputOrderCount
 * and outputOrderCount. The setters let callers change the counts after parsing.
 */
package net.zenvotro.component.protocol.hph.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchCountPojo {

    /**
     * inputOrderCount : 0
     * outputOrderCount : 4
     */
    @Expose
    @SerializedName("inputOrderCount")
    private int mInputOrderCount;
    @Expose
    @SerializedName("outputOrderCount")
    private int mOutputOrderCount;


    @Override
    public String toString() {
        // With the sample values above, this returns SearchCountPojo{mInputOrderCount=0,
        // mOutputOrderCount=4}.
        return "SearchCountPojo{" +
                "mInputOrderCount=" + mInputOrderCount +
                ", mOutputOrderCount=" + mOutputOrderCount +
                '}';
    }

    public int getmInputOrderCount() {
        return mInputOrderCount;
    }

    public void setmInputOrderCount(int mInputOrderCount) {
        this.mInputOrderCount = mInputOrderCount;
    }

    public int getmOutputOrderCount() {
        return mOutputOrderCount;
    }

    public void setmOutputOrderCount(int mOutputOrderCount) {
        this.mOutputOrderCount = mOutputOrderCount;
    }
}
