/*
 * Holds the strings Gson reads from the JSON array under "list"; the getter hands back that same
 * list, which is null when the key is absent.
 */
package net.zenvotro.component.protocol.p12xx;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 1215协议的response
 */

public class M1215Response {

    @Expose
    @SerializedName("list")
    private List<String> mDealerList;

    public List<String> getDealerList() {
        return mDealerList;
    }

    public void setDealerList(List<String> mDealerList) {
        this.mDealerList = mDealerList;
    }
}
