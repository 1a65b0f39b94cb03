package net.zenvotro.component.protocol.retailexpress.datamodle;

import com.google.gson.annotations.SerializedName;

/**
 * An uploaded picture as the new-frame upload answers it: its id and URL.
 */
public class WinPojoImg {
    @SerializedName("pid")
    private String mPid;
    @SerializedName("purl")
    private String mPurl;

    public String getmPid() {
        return mPid;
    }

    public String getmPurl() {
        return mPurl;
    }
}
