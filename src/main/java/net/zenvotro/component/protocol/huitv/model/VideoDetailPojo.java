/*
 * Holds the full detail of one video as Gson maps it from JSON through the SerializedName keys,
 * and passes it between Android components as a Parcelable. Most values, counts and flags
 * included, stay as strings; three statuses are ints, and nested objects hold a product, a topic,
 * music, coupons and recommended products. writeToParcel and the parcel constructor walk the same
 * thirty-three fields in the same order, so the two must be edited together. Getters and setters
 * only read or replace fields, with no conversion or checks.
 */
package net.zenvotro.component.protocol.huitv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.zenvotro.winbase.p.CouponsDetailPojo;

public class VideoDetailPojo implements Parcelable {

    /**
     * Expose matters only when the Gson instance excludes fields without it; SerializedName gives
     * the JSON key, which the field name need not match.
     */
    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("videoName")
    private String mVideoName;

    @Expose
    @SerializedName("videoImg")
    private String mVideoImg;

    @Expose
    @SerializedName("authorCode")
    private String mAuthorCode;

    @Expose
    @SerializedName("videoDuration")
    private String mVideoDuration;

    @Expose
    @SerializedName("videoDesc")
    private String mVideoDesc;

    @Expose
    @SerializedName("videoStatus")
    private String mVideoStatus;

    @Expose
    @SerializedName("demandId")
    private String mDemandId;

    @Expose
    @SerializedName("playCount")
    private String mPlayCount;

    @Expose
    @SerializedName("videoLikeNum")
    private String mVideoLikeNum;

    @Expose
    @SerializedName("videoIsLike")
    private String mVideoIsLike;

    @Expose
    @SerializedName("videoIsCollection")
    private String mVideoIsCollection;

    @Expose
    @SerializedName("videoIsReward")
    private String mVideoIsReward;

    @Expose
    @SerializedName("authorIsFollow")
    private String mAuthorIsFollow;

    @Expose
    @SerializedName("authorNickName")
    private String mAuthorNickName;

    @Expose
    @SerializedName("authorHeadImg")
    private String mAuthorHeadImg;

    @Expose
    @SerializedName("videoCollectionNum")
    private String mVideoCollectionNum;

    /**
     * The key is spelled shareURL with capitals, and Gson matches keys by exact case, so a
     * response sending shareUrl would leave this null.
     */
    @Expose
    @SerializedName("shareURL")
    private String mShareUrl;

    /**
     * Bound to the JSON key videoUrl, not to a key that matches the field name.
     */
    @Expose
    @SerializedName("videoUrl")
    private String mVideoPlayUrl;

    /**
     * Bound to the JSON key mayCancel, so renaming the field leaves the JSON it reads unchanged.
     */
    @Expose
    @SerializedName("mayCancel")
    private String mMyCancel;

    @Expose
    @SerializedName("timerStartTime")
    private String mTimerStart;

    @Expose
    @SerializedName("timerEndTime")
    private String mTimerEnd;

    /**
     * Nested object under secKillProductVo; it is null when the key is absent, which the parcel
     * code tolerates because writeParcelable records a null marker.
     */
    @Expose
    @SerializedName("secKillProductVo")
    private VideoProductPojo mVideoProduct;

    /**
     * A missing prodStatus leaves 0, the int default, so 0 can't be told apart from an absent
     * value; the same holds for the other two int statuses.
     */
    @Expose
    @SerializedName("prodStatus")
    private int mProdStatus;

    /**
     * Parcelled as a typed list, so CouponsDetailPojo must be Parcelable and provide the CREATOR
     * the parcel constructor uses.
     */
    @Expose
    @SerializedName("coupons")
    private List<CouponsDetailPojo> mCouponsDetailPojo;

    @Expose
    @SerializedName("gifUrl")
    private String mGifUrl;

    @Expose
    @SerializedName("secondKillStatus")
    private int mSecondKillStatus;

    @Expose
    @SerializedName("recommendProdStatus")
    private int mRecommendProdStatus;

    @Expose
    @SerializedName("recommendProdList")
    private List<VideoProductPojo> mRecommendList;

    @Expose
    @SerializedName("gifTime")
    private String mGifTime;

    @Expose
    @SerializedName("musicId")
    private String mMusicId;

    @Expose
    @SerializedName("htvNewTopicVO")
    private TopicPojo mTopicpojo;

    @Expose
    @SerializedName("simpleHtvNewMusicVo")
    private MusicPojo mMusicPojo;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes reach this object and any
     * later parcel.
     */
    public List<VideoProductPojo> getRecommendList() {
        return mRecommendList;
    }

    public void setRecommendList(List<VideoProductPojo> recommendList) {
        mRecommendList = recommendList;
    }

    public String getGifTime() {
        return mGifTime;
    }

    public void setGifTime(String gifTime) {
        mGifTime = gifTime;
    }

    public int getProdStatus() {
        return mProdStatus;
    }

    public void setProdStatus(int prodStatus) {
        mProdStatus = prodStatus;
    }

    public String getMyCancel() {
        return mMyCancel;
    }

    public void setMyCancel(String myCancel) {
        mMyCancel = myCancel;
    }

    public String getVideoPlayUrl() {
        return mVideoPlayUrl;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        mVideoPlayUrl = videoPlayUrl;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public String getVideoCollectionNum() {
        return mVideoCollectionNum;
    }

    public void setVideoCollectionNum(String videoCollectionNum) {
        mVideoCollectionNum = videoCollectionNum;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getVideoName() {
        return mVideoName;
    }

    public void setVideoName(String videoName) {
        mVideoName = videoName;
    }

    public String getVideoImg() {
        return mVideoImg;
    }

    public void setVideoImg(String videoImg) {
        mVideoImg = videoImg;
    }

    public String getAuthorCode() {
        return mAuthorCode;
    }

    public void setAuthorCode(String authorCode) {
        mAuthorCode = authorCode;
    }

    public String getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        mVideoDuration = videoDuration;
    }

    public String getVideoDesc() {
        return mVideoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        mVideoDesc = videoDesc;
    }

    public String getVideoStatus() {
        return mVideoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        mVideoStatus = videoStatus;
    }

    public String getDemandId() {
        return mDemandId;
    }

    public void setDemandId(String demandId) {
        mDemandId = demandId;
    }

    public String getPlayCount() {
        return mPlayCount;
    }

    public void setPlayCount(String playCount) {
        mPlayCount = playCount;
    }

    public String getVideoLikeNum() {
        return mVideoLikeNum;
    }

    public void setVideoLikeNum(String videoLikeNum) {
        mVideoLikeNum = videoLikeNum;
    }

    public String getVideoIsLike() {
        return mVideoIsLike;
    }

    public void setVideoIsLike(String videoIsLike) {
        mVideoIsLike = videoIsLike;
    }

    public String getVideoIsCollection() {
        return mVideoIsCollection;
    }

    public void setVideoIsCollection(String videoIsCollection) {
        mVideoIsCollection = videoIsCollection;
    }

    public String getVideoIsReward() {
        return mVideoIsReward;
    }

    public void setVideoIsReward(String videoIsReward) {
        mVideoIsReward = videoIsReward;
    }

    public String getAuthorIsFollow() {
        return mAuthorIsFollow;
    }

    public void setAuthorIsFollow(String authorIsFollow) {
        mAuthorIsFollow = authorIsFollow;
    }

    public String getAuthorNickName() {
        return mAuthorNickName;
    }

    public void setAuthorNickName(String authorNickName) {
        mAuthorNickName = authorNickName;
    }

    public String getAuthorHeadImg() {
        return mAuthorHeadImg;
    }

    public void setAuthorHeadImg(String authorHeadImg) {
        mAuthorHeadImg = authorHeadImg;
    }

    public String getTimerStart() {
        return mTimerStart;
    }

    public void setTimerStart(String timerStart) {
        mTimerStart = timerStart;
    }

    public String getTimerEnd() {
        return mTimerEnd;
    }

    public void setTimerEnd(String timerEnd) {
        mTimerEnd = timerEnd;
    }

    public VideoProductPojo getVideoProduct() {
        return mVideoProduct;
    }

    public void setVideoProduct(VideoProductPojo videoProduct) {
        mVideoProduct = videoProduct;
    }

    public List<CouponsDetailPojo> getCouponsDetailPojo() {
        return mCouponsDetailPojo;
    }

    public void setCouponsDetailPojo(List<CouponsDetailPojo> couponsDetailPojo) {
        mCouponsDetailPojo = couponsDetailPojo;
    }

    public String getGifUrl() {
        return mGifUrl;
    }

    public void setGifUrl(String gifUrl) {
        mGifUrl = gifUrl;
    }

    public int getSecondKillStatus() {
        return mSecondKillStatus;
    }

    public void setSecondKillStatus(int secondKillStatus) {
        mSecondKillStatus = secondKillStatus;
    }

    public int getRecommendProdStatus() {
        return mRecommendProdStatus;
    }

    public void setRecommendProdStatus(int recommendProdStatus) {
        mRecommendProdStatus = recommendProdStatus;
    }

    public String getMusicId() {
        return mMusicId;
    }

    public void setMusicId(String musicId) {
        mMusicId = musicId;
    }

    public TopicPojo getTopicpojo() {
        return mTopicpojo;
    }

    public void setTopicpojo(TopicPojo topicpojo) {
        mTopicpojo = topicpojo;
    }

    public MusicPojo getMusicPojo() {
        return mMusicPojo;
    }

    public void setMusicPojo(MusicPojo musicPojo) {
        mMusicPojo = musicPojo;
    }

    /**
     * Gson can build instances through this no-arg constructor and then set fields by reflection,
     * so any key missing from the JSON keeps the Java default of null or 0.
     */
    public VideoDetailPojo() {}

    /**
     * Rebuilds instances on the receiving side; createFromParcel delegates to the protected
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<VideoDetailPojo> CREATOR = new Creator<VideoDetailPojo>() {
        @Override
        public VideoDetailPojo createFromParcel(Parcel source) {
            return new VideoDetailPojo(source);
        }

        @Override
        public VideoDetailPojo[] newArray(int size) {
            return new VideoDetailPojo[size];
        }
    };

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order with no names or tags, so each write must match the read
     * at the same position in the parcel constructor; adding, removing or moving a line on only
     * one side shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mVideoName);
        dest.writeString(this.mVideoImg);
        dest.writeString(this.mAuthorCode);
        dest.writeString(this.mVideoDuration);
        dest.writeString(this.mVideoDesc);
        dest.writeString(this.mVideoStatus);
        dest.writeString(this.mDemandId);
        dest.writeString(this.mPlayCount);
        dest.writeString(this.mVideoLikeNum);
        dest.writeString(this.mVideoIsLike);
        dest.writeString(this.mVideoIsCollection);
        dest.writeString(this.mVideoIsReward);
        dest.writeString(this.mAuthorIsFollow);
        dest.writeString(this.mAuthorNickName);
        dest.writeString(this.mAuthorHeadImg);
        dest.writeString(this.mVideoCollectionNum);
        dest.writeString(this.mShareUrl);
        dest.writeString(this.mVideoPlayUrl);
        dest.writeString(this.mMyCancel);
        dest.writeString(this.mTimerStart);
        dest.writeString(this.mTimerEnd);
        // writeParcelable records the class name before the object, or a null marker, so a null
        // product is allowed; flags is passed on to the nested writer.
        dest.writeParcelable(this.mVideoProduct, flags);
        dest.writeInt(this.mProdStatus);
        // writeTypedList writes the element count first, or -1 for a null list, and then each
        // element without its class name, so the reader has to name the element type through its
        // CREATOR.
        dest.writeTypedList(this.mCouponsDetailPojo);
        dest.writeString(this.mGifUrl);
        dest.writeInt(this.mSecondKillStatus);
        dest.writeInt(this.mRecommendProdStatus);
        dest.writeTypedList(this.mRecommendList);
        dest.writeString(this.mGifTime);
        dest.writeString(this.mMusicId);
        // The topic and music objects go last; a field added after them must also be read after
        // them in the constructor.
        dest.writeParcelable(this.mTopicpojo, flags);
        dest.writeParcelable(this.mMusicPojo, flags);
    }

    /**
     * Mirrors writeToParcel step by step; values come back purely by position, so one missed or
     * extra read makes every later field take the wrong value or fail.
     */
    protected VideoDetailPojo(Parcel in) {
        this.mId = in.readString();
        this.mVideoName = in.readString();
        this.mVideoImg = in.readString();
        this.mAuthorCode = in.readString();
        this.mVideoDuration = in.readString();
        this.mVideoDesc = in.readString();
        this.mVideoStatus = in.readString();
        this.mDemandId = in.readString();
        this.mPlayCount = in.readString();
        this.mVideoLikeNum = in.readString();
        this.mVideoIsLike = in.readString();
        this.mVideoIsCollection = in.readString();
        this.mVideoIsReward = in.readString();
        this.mAuthorIsFollow = in.readString();
        this.mAuthorNickName = in.readString();
        this.mAuthorHeadImg = in.readString();
        this.mVideoCollectionNum = in.readString();
        this.mShareUrl = in.readString();
        this.mVideoPlayUrl = in.readString();
        this.mMyCancel = in.readString();
        this.mTimerStart = in.readString();
        this.mTimerEnd = in.readString();
        // The class loader of VideoProductPojo lets readParcelable resolve the class name that
        // writeParcelable stored; it returns null when a null was written.
        this.mVideoProduct = in.readParcelable(VideoProductPojo.class.getClassLoader());
        this.mProdStatus = in.readInt();
        // createTypedArrayList reads the count that writeTypedList wrote and returns null for -1,
        // so a null coupon list comes back as null, not empty; a list of two coupons gives count 2
        // followed by two entries.
        this.mCouponsDetailPojo = in.createTypedArrayList(CouponsDetailPojo.CREATOR);
        this.mGifUrl = in.readString();
        this.mSecondKillStatus = in.readInt();
        this.mRecommendProdStatus = in.readInt();
        // Needs VideoProductPojo.CREATOR because the typed list stored no class names; three
        // recommended products come back as a new list of three.
        this.mRecommendList = in.createTypedArrayList(VideoProductPojo.CREATOR);
        this.mGifTime = in.readString();
        this.mMusicId = in.readString();
        // These last two reads match the last two writes; TopicPojo's own constructor then
        // restores its three strings in order.
        this.mTopicpojo = in.readParcelable(TopicPojo.class.getClassLoader());
        this.mMusicPojo = in.readParcelable(MusicPojo.class.getClassLoader());
    }
}
