/*
 * Holds one topic as three strings that Gson fills from the JSON keys topicId, topicName and
 * topicRecommend, and carries it between Android components as a Parcelable. The parcel
 * constructor reads the strings back in the order writeToParcel writes them. getName and getTagId
 * hand the name and id to ITagImpl callers.
 */
package net.zenvotro.component.protocol.huitv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.zenvotro.winbase.impl.ITagImpl;

public class TopicPojo implements Parcelable, ITagImpl {

    @Expose
    @SerializedName("topicId")
    private String mTopicId;

    @Expose
    @SerializedName("topicName")
    private String mTopicName;

    @Expose
    @SerializedName("topicRecommend")
    private String mTopicRecommend;

    public TopicPojo () {}

    /**
     * Android calls this on the receiving side; createFromParcel goes through the protected
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<TopicPojo> CREATOR = new Creator<TopicPojo>() {
        @Override
        public TopicPojo createFromParcel(Parcel in) {
            return new TopicPojo(in);
        }

        @Override
        public TopicPojo[] newArray(int size) {
            return new TopicPojo[size];
        }
    };

    /**
     * The reads must stay in the order id, name, recommend, matching writeToParcel, because a
     * parcel stores values by position and not by name.
     */
    protected TopicPojo(Parcel in) {
        mTopicId = in.readString();
        mTopicName = in.readString();
        mTopicRecommend = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTopicId);
        dest.writeString(mTopicName);
        dest.writeString(mTopicRecommend);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTopicId() {
        return mTopicId;
    }

    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    public String getTopicName() {
        return mTopicName;
    }

    public void setTopicName(String topicName) {
        mTopicName = topicName;
    }

    public String getTopicRecommend() {
        return mTopicRecommend;
    }

    public void setTopicRecommend(String topicRecommend) {
        mTopicRecommend = topicRecommend;
    }

    @Override
    public String getName() {
        return mTopicName;
    }

    @Override
    public String getTagId() {
        return mTopicId;
    }
}
