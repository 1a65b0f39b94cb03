package net.zenvotro.component.protocol.p2xx.modle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of the 286 list, handed to the player screen as the "videoItem" parcelable.
 */
public class M286Response implements Parcelable {

    private String mVideoId;

    public M286Response() {
    }

    protected M286Response(Parcel in) {
        mVideoId = in.readString();
    }

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mVideoId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<M286Response> CREATOR = new Creator<M286Response>() {
        @Override
        public M286Response createFromParcel(Parcel in) {
            return new M286Response(in);
        }

        @Override
        public M286Response[] newArray(int size) {
            return new M286Response[size];
        }
    };
}
