/*
 * Holds one music track as Gson maps it from JSON through the @SerializedName keys, and makes it
 * Parcelable so it can pass between Android components. writeToParcel flattens the fields in a
 * fixed order, and CREATOR rebuilds an instance through the private Parcel constructor, which
 * reads them back in that same order. The String getters and setters turn null into "", so callers
 * reading through getters get "" rather than null. The playing flag is local state outside the
 * JSON mapping.
 */
package net.zenvotro.component.protocol.huitv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 音乐实体类
 */
public class MusicPojo implements Parcelable {

    @Expose
    @SerializedName("musicId")
    private long mId;
    @Expose
    @SerializedName("musicName")
    private String mMusicName;
    @Expose
    @SerializedName("musicImg")
    private String mMusicImg;
    @Expose
    @SerializedName("musicDesc")
    private String mMusicDesc;
    @Expose
    @SerializedName("musicUrl")
    private String mMusicUrl;
    @Expose
    @SerializedName("musicAuthor")
    private String mMusicAuthor;
    @Expose
    @SerializedName("musicDemandId")
    private String mMusicDemandId;
    @Expose
    @SerializedName("musicRecommend")
    private int mMusicRecommend;
    private boolean mIsMusicPlaying;

    /**
     * Reads fields in exactly the order writeToParcel writes them: a long, six strings, an int,
     * then a byte. Parcel data carries no field names, so swapping any two reads would put values
     * in the wrong fields or misread the later ones.
     */
    private MusicPojo(Parcel parcel) {
        mId = parcel.readLong();
        mMusicName = parcel.readString();
        mMusicImg = parcel.readString();
        mMusicDesc = parcel.readString();
        mMusicUrl = parcel.readString();
        mMusicAuthor = parcel.readString();
        mMusicDemandId = parcel.readString();
        mMusicRecommend = parcel.readInt();
        // A written 1 gives true and 0 gives false; any other nonzero byte would also count as
        // true.
        mIsMusicPlaying = parcel.readByte() != 0;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public String getMusicName() {
        // Fields filled from JSON or a parcel can still be null even though the setter forbids it,
        // so the getter repeats the guard; for example, a missing "musicName" key yields "".
        return mMusicName ==null? "" :mMusicName;
    }

    public void setMusicName(String musicName) {
        this.mMusicName = musicName ==null? "" :musicName;
    }

    public String getMusicImg() {
        return mMusicImg ==null? "" :mMusicImg;
    }

    public void setMusicImg(String musicImg) {
        this.mMusicImg = musicImg ==null? "" :musicImg;
    }

    public String getMusicDesc() {
        return mMusicDesc ==null? "" :mMusicDesc;
    }

    public void setMusicDesc(String musicDesc) {
        this.mMusicDesc = musicDesc ==null? "" :musicDesc;
    }

    public String getMusicUrl() {
        return mMusicUrl ==null? "" :mMusicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.mMusicUrl = musicUrl ==null? "" :musicUrl;
    }

    public String getMusicAuthor() {
        return mMusicAuthor ==null? "" :mMusicAuthor;
    }

    public void setMusicAuthor(String musicAuthor) {
        this.mMusicAuthor = musicAuthor ==null? "" :musicAuthor;
    }

    public String getMusicDemandId() {
        return mMusicDemandId ==null? "" :mMusicDemandId;
    }

    public void setMusicDemandId(String musicDemandId) {
        this.mMusicDemandId = musicDemandId ==null? "" :musicDemandId;
    }

    public int getMusicRecommend() {
        return mMusicRecommend;
    }

    public void setMusicRecommend(int musicRecommend) {
        this.mMusicRecommend = musicRecommend;
    }

    public boolean isMusicPlaying() {
        return this.mIsMusicPlaying;
    }

    public void setMusicPlaying(boolean musicPlaying) {
        this.mIsMusicPlaying = musicPlaying;
    }

    @Override
    public int describeContents() {
        // 0 marks that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields, so a null string stays null across the parcel and only the
        // getters turn it into "".
        dest.writeLong(mId);
        dest.writeString(mMusicName);
        dest.writeString(mMusicImg);
        dest.writeString(mMusicDesc);
        dest.writeString(mMusicUrl);
        dest.writeString(mMusicAuthor);
        dest.writeString(mMusicDemandId);
        dest.writeInt(mMusicRecommend);
        dest.writeByte((byte) (mIsMusicPlaying ? 1 : 0));
    }

    /**
     * Parcelable requires this exact name: Android looks up the static CREATOR field to unparcel a
     * MusicPojo.
     */
    public static final Parcelable.Creator<MusicPojo> CREATOR = new Parcelable.Creator<MusicPojo>() {

        public MusicPojo createFromParcel(Parcel source) {
            return new MusicPojo(source);
        }

        // Returns an array of nulls of the requested size for the caller to fill.
        public MusicPojo[] newArray(int size) {
            return new MusicPojo[size];
        }
    };
}
