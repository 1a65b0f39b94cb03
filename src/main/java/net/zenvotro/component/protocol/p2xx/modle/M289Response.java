/*
 * Holds one displayed entry with two names, a show time, content, a content type and an optional
 * reply. It can be built from values, from a JSON object, or from an Android Parcel. The JSON and
 * Parcel paths fill all seven fields, while the value constructors leave the reply fields null,
 * and the four-argument form leaves the type null as well. writeToParcel and the Parcel
 * constructor form one round trip, so their field orders must stay identical. Setters exist only
 * for the type and reply fields, so the names, time and content are fixed after construction.
 */
package net.zenvotro.component.protocol.p2xx.modle;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class M289Response implements Parcelable{
    private String mFristName;
    private String mSecondName;
    private int mShowtTime;
    private String mShowContent;
    private String mContentType;

    private String mReplyPerson;
    private String mReplyContent;


    /**
     * The second name is taken from the publisher argument, matching the JSON key that fills the
     * same field below.
     */
    public M289Response(String firstName, String publisher, int showtTime, String content, String type){
        mFristName = firstName;
        mSecondName = publisher;
        mShowtTime = showtTime;
        mShowContent = content;
        mContentType = type;
    }
    public M289Response(String fristName, String secondName, int showtTime, String showContent){
        this.mFristName = fristName;
        this.mSecondName = secondName;
        this.mShowtTime = showtTime;
        this.mShowContent = showContent;
    }

    /**
     * Uses opt getters, so a missing key does not throw: strings fall back to org.json's empty
     * default and showTime to 0.
     */
    public M289Response(JSONObject json){
        mFristName = json.optString("firstName");
        mSecondName = json.optString("publisher");
        mShowtTime = json.optInt("showTime");
        mShowContent = json.optString("content");
        mContentType = json.optString("type");
        mReplyContent = json.optString("replyContent");
        mReplyPerson = json.optString("replyPerson");
    }

    /**
     * Reads in the order writeToParcel wrote: both names, then content before the int time, then
     * type, reply content and reply person.
     */
    public M289Response(Parcel in){
        mFristName = in.readString();
        mSecondName = in.readString();
        mShowContent = in.readString();
        mShowtTime = in.readInt();
        mContentType = in.readString();
        mReplyContent = in.readString();
        mReplyPerson = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFristName);
        dest.writeString(mSecondName);
        dest.writeString(mShowContent);
        dest.writeInt(mShowtTime);
        dest.writeString(mContentType);
        dest.writeString(mReplyContent);
        dest.writeString(mReplyPerson);
    }

    public static final Parcelable.Creator<M289Response> CREATOR = new Creator<M289Response>() {
        @Override
        public M289Response createFromParcel(Parcel in) {
            return new M289Response(in);
        }

        @Override
        public M289Response[] newArray(int size) {
            return new M289Response[size];
        }
    };

    public String getFristName() {
        return mFristName;
    }

    public String getSecondName() {
        return mSecondName;
    }

    public int getShowtTime() {
        return mShowtTime;
    }

    public String getShowContent() {
        return mShowContent;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    public String getReplyPerson() {
        return mReplyPerson;
    }

    public void setReplyPerson(String replyPerson) {
        this.mReplyPerson = replyPerson;
    }

    public String getReplyContent() {
        return mReplyContent;
    }

    public void setReplyContent(String replyContent) {
        this.mReplyContent = replyContent;
    }
}
