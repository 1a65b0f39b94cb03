/*
 * Maps the JSON key data onto a list of MusicPojo items, adding it to whatever BaseListPojo
 * declares. The list is null if the key is absent.
 */
package net.zenvotro.component.protocol.huitv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicListPojo extends BaseListPojo {

    @Expose
    @SerializedName("data")
    private List<MusicPojo> mMusicPojoList;


    public List<MusicPojo> getMusicPojoList() {
        return mMusicPojoList;
    }

    public void setMusicPojoList(List<MusicPojo> musicPojoList) {
        mMusicPojoList = musicPojoList;
    }
}
