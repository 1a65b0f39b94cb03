/*
 * Reads preOrderWhiteList through Gson. isInWhiteList is true only when the value equals 1, so a
 * missing field, left at 0, means false.
 */
package net.zenvotro.component.protocol.p7xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class M7091Response {
    public static final int IN_WHITE_LIST = 1;
    @Expose
    @SerializedName("preOrderWhiteList")
    private int mPreOrderWhiteList;

    public int getPreOrderWhiteList() {
        return mPreOrderWhiteList;
    }

    public void setPreOrderWhiteList(int preOrderWhiteList) {
        mPreOrderWhiteList = preOrderWhiteList;
    }

    public boolean isInWhiteList() {
        return mPreOrderWhiteList == IN_WHITE_LIST;
    }
}
