/*
 * Carries the music track and topic chosen for a recording between screens as a Parcelable, with
 * plain getters and setters. The Parcel constructor and writeToParcel share one field order, and
 * CREATOR lets Android rebuild the object from a Parcel.
 */
package net.zenvotro.component.libadapter.qcloud;

import android.os.Parcel;
import android.os.Parcelable;

public class WinRecordInfo implements Parcelable {

    private String mId;
    private String mMusicName;
    private String mMusicUrl;
    private String mMusicPath;
    private String mMusicImg;
    private String mTopicId;
    private String mTopicName;
    /**
     * These defaults apply only to the no-argument constructor; the Parcel constructor overwrites
     * both with whatever was written.
     */
    private boolean mIsRecording = false;
    /**
     * Kept as a String, so its getter isIsLocal returns text, not a boolean.
     */
    private String mIsLocal = "-1";

    public static final Creator<WinRecordInfo> CREATOR = new Creator<WinRecordInfo>() {
        @Override
        public WinRecordInfo createFromParcel(Parcel in) {
            return new WinRecordInfo(in);
        }

        @Override
        public WinRecordInfo[] newArray(int size) {
            return new WinRecordInfo[size];
        }
    };

    public WinRecordInfo() {
    }

    /**
     * Read order must mirror writeToParcel exactly (mMusicName first, mId fifth, not declaration
     * order); swapping any two reads silently shifts values between fields.
     */
    protected WinRecordInfo(Parcel in) {
        mMusicName = in.readString();
        mMusicUrl = in.readString();
        mMusicPath = in.readString();
        mMusicImg = in.readString();
        mId = in.readString();
        mTopicId = in.readString();
        mTopicName = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        mIsRecording = in.readByte() != 0;
        mIsLocal = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMusicName);
        dest.writeString(mMusicUrl);
        dest.writeString(mMusicPath);
        dest.writeString(mMusicImg);
        dest.writeString(mId);
        dest.writeString(mTopicId);
        dest.writeString(mTopicName);
        dest.writeByte((byte) (mIsRecording ? 1 : 0));
        dest.writeString(mIsLocal);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }


    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getMusicName() {
        return mMusicName;
    }

    public void setMusicName(String musicName) {
        mMusicName = musicName;
    }

    public String getMusicPath() {
        return mMusicPath;
    }

    public void setMusicPath(String musicPath) {
        mMusicPath = musicPath;
    }

    public String getMusicImg() {
        return mMusicImg;
    }

    public void setMusicImg(String musicImg) {
        mMusicImg = musicImg;
    }

    public String getMusicUrl() {
        return mMusicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        mMusicUrl = musicUrl;
    }

    public String getTopicId() {
        return mTopicId;
    }

    public void setmTopicId(String topicId) {
        mTopicId = topicId;
    }

    public String getTopicName() {
        return mTopicName;
    }

    public void setmTopicName(String topicName) {
        mTopicName = topicName;
    }

    public boolean isIsRecording() {
        return mIsRecording;
    }

    public void setIsRecording(boolean isRecording) {
        mIsRecording = isRecording;
    }

    public String isIsLocal() {
        return mIsLocal;
    }

    public void setIsLocal(String isLocal) {
        mIsLocal = isLocal;
    }
}
