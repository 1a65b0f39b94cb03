/*
 * Pairs a list of TagsPojo with one TabUsers record under the JSON keys "tags" and "user". Both
 * are held by reference, getters return them uncopied, and absent keys leave them null.
 */
package net.zenvotro.component.protocol.huitv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabTagPojo {

    @Expose
    @SerializedName("tags")
    private List<TagsPojo> mTags;
    @Expose
    @SerializedName("user")
    private TabUsers mUser;

    public List<TagsPojo> getTags() {
        return mTags;
    }

    public void setTags(List<TagsPojo> tags) {
        this.mTags = tags;
    }

    public TabUsers getUser() {
        return mUser;
    }

    public void setUser(TabUsers user) {
        this.mUser = user;
    }
}
