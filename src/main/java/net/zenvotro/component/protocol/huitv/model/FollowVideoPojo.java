/*
 * Holds one video record with the same JSON keys as the common video model, and can also be passed
 * between Android components as a Parcelable. Gson fills the fields from JSON. writeToParcel
 * flattens all thirty fields as strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The interface getters give a read-only
 * view, while the setters allow building or changing a record by hand.
 */
package net.zenvotro.component.protocol.huitv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.zenvotro.component.protocol.huitv.interfaces.ITvListAdapterIml;

public class FollowVideoPojo implements ITvListAdapterIml, Parcelable {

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
    @SerializedName("bannerRecommend")
    private String mBannerRecommend;

    @Expose
    @SerializedName("bannerStartTime")
    private String mBannerStartTime;

    /**
     * Unlike the common model, the field and accessors here spell this EndTime. Code that handles
     * both classes must call getBannerEndTime on this one.
     */
    @Expose
    @SerializedName("bannerEndTime")
    private String mBannerEndTime;

    @Expose
    @SerializedName("listRecommend")
    private String mListRecommend;

    @Expose
    @SerializedName("displaySaleRegion")
    private String mDisplaySaleRegion;

    @Expose
    @SerializedName("sortTime")
    private String mSortTime;

    @Expose
    @SerializedName("created")
    private String mCreated;

    @Expose
    @SerializedName("createdBy")
    private String mCreatedBy;

    @Expose
    @SerializedName("updated")
    private String mUpdated;

    @Expose
    @SerializedName("updatedBy")
    private String mUpdatedBy;

    @Expose
    @SerializedName("minBonus")
    private String mMinBonus;

    @Expose
    @SerializedName("maxBonus")
    private String mMaxBonus;

    @Expose
    @SerializedName("rewardStartTime")
    private String mRewardStartTime;

    @Expose
    @SerializedName("rewardEndTime")
    private String mRewardEndTime;

    @Expose
    @SerializedName("videoCollectionNum")
    private String mVideoCollectionNum;

    @Expose
    @SerializedName("videoLikeNum")
    private String mVideoLikeNum;

    @Expose
    @SerializedName("userCode")
    private String mUserCode;

    @Expose
    @SerializedName("userAccount")
    private String mUserAccount;

    @Expose
    @SerializedName("userNickName")
    private String mUserNickName;

    @Expose
    @SerializedName("headImg")
    private String mAuthorHeadImg;

    @Expose
    @SerializedName("secondKillActivityId")
    private String mSecondKillActivityId;

    @Expose
    @SerializedName("playCount")
    private String mPlayCount;

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this empty constructor
     * keeps new FollowVideoPojo() available. Gson also uses a no-argument constructor when one
     * exists.
     */
    public FollowVideoPojo() {
    }

    /**
     * Rebuilds an instance from a Parcel and is reached through CREATOR. Each readString must
     * match the writeString at the same position in writeToParcel, because values carry no names.
     * A parcel written as id "7" then name "clip" gives mId "7" and mVideoName "clip" only because
     * both methods use one order. Adding a field means adding one read here and one write there,
     * at the same spot.
     */
    protected FollowVideoPojo(Parcel in) {
        this.mId = in.readString();
        this.mVideoName = in.readString();
        this.mVideoImg = in.readString();
        this.mAuthorCode = in.readString();
        this.mVideoDuration = in.readString();
        this.mVideoDesc = in.readString();
        this.mVideoStatus = in.readString();
        this.mDemandId = in.readString();
        this.mBannerRecommend = in.readString();
        this.mBannerStartTime = in.readString();
        // Read eleventh of thirty. Moving any read here without the same move in writeToParcel
        // shifts every later value into the wrong field.
        this.mBannerEndTime = in.readString();
        this.mListRecommend = in.readString();
        this.mDisplaySaleRegion = in.readString();
        this.mSortTime = in.readString();
        this.mCreated = in.readString();
        this.mCreatedBy = in.readString();
        this.mUpdated = in.readString();
        this.mUpdatedBy = in.readString();
        this.mMinBonus = in.readString();
        this.mMaxBonus = in.readString();
        this.mRewardStartTime = in.readString();
        this.mRewardEndTime = in.readString();
        this.mVideoCollectionNum = in.readString();
        this.mVideoLikeNum = in.readString();
        this.mUserCode = in.readString();
        this.mUserAccount = in.readString();
        this.mUserNickName = in.readString();
        this.mAuthorHeadImg = in.readString();
        this.mSecondKillActivityId = in.readString();
        this.mPlayCount = in.readString();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. flags is not used because
     * every value is a plain string. writeString accepts null, so unset fields travel as null.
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
        dest.writeString(this.mBannerRecommend);
        dest.writeString(this.mBannerStartTime);
        dest.writeString(this.mBannerEndTime);
        dest.writeString(this.mListRecommend);
        dest.writeString(this.mDisplaySaleRegion);
        dest.writeString(this.mSortTime);
        // The four audit fields are written in a block here and must stay in the same block order
        // in the constructor.
        dest.writeString(this.mCreated);
        dest.writeString(this.mCreatedBy);
        dest.writeString(this.mUpdated);
        dest.writeString(this.mUpdatedBy);
        dest.writeString(this.mMinBonus);
        dest.writeString(this.mMaxBonus);
        dest.writeString(this.mRewardStartTime);
        dest.writeString(this.mRewardEndTime);
        dest.writeString(this.mVideoCollectionNum);
        dest.writeString(this.mVideoLikeNum);
        dest.writeString(this.mUserCode);
        dest.writeString(this.mUserAccount);
        dest.writeString(this.mUserNickName);
        dest.writeString(this.mAuthorHeadImg);
        dest.writeString(this.mSecondKillActivityId);
        dest.writeString(this.mPlayCount);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public void setVideoName(String videoName) {
        mVideoName = videoName;
    }

    public void setVideoImg(String videoImg) {
        mVideoImg = videoImg;
    }

    public void setAuthorCode(String authorCode) {
        mAuthorCode = authorCode;
    }

    public String getAuthorCode() {
        return mAuthorCode;
    }

    public void setVideoDuration(String videoDuration) {
        mVideoDuration = videoDuration;
    }

    public String getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDesc(String videoDesc) {
        mVideoDesc = videoDesc;
    }

    public String getVideoDesc() {
        return mVideoDesc;
    }

    public void setVideoStatus(String videoStatus) {
        mVideoStatus = videoStatus;
    }

    public String getVideoStatus() {
        return mVideoStatus;
    }

    public void setDemandId(String demandId) {
        mDemandId = demandId;
    }

    public String getDemandId() {
        return mDemandId;
    }

    public void setBannerRecommend(String bannerRecommend) {
        mBannerRecommend = bannerRecommend;
    }

    public String getBannerRecommend() {
        return mBannerRecommend;
    }

    public void setBannerStartTime(String bannerStartTime) {
        mBannerStartTime = bannerStartTime;
    }

    public String getBannerStartTime() {
        return mBannerStartTime;
    }

    public void setBannerEndTime(String bannerEndTime) {
        mBannerEndTime = bannerEndTime;
    }

    public String getBannerEndTime() {
        return mBannerEndTime;
    }

    /**
     * No plain getter follows. getListRecommend is supplied with the interface methods further
     * down.
     */
    public void setListRecommend(String listRecommend) {
        mListRecommend = listRecommend;
    }


    public void setDisplaySaleRegion(String displaySaleRegion) {
        mDisplaySaleRegion = displaySaleRegion;
    }

    public String getDisplaySaleRegion() {
        return mDisplaySaleRegion;
    }

    public void setSortTime(String sortTime) {
        mSortTime = sortTime;
    }

    public String getSortTime() {
        return mSortTime;
    }

    public void setCreated(String created) {
        mCreated = created;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreatedBy(String createdBy) {
        mCreatedBy = createdBy;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setUpdated(String updated) {
        mUpdated = updated;
    }

    public String getUpdated() {
        return mUpdated;
    }

    public void setUpdatedBy(String updatedBy) {
        mUpdatedBy = updatedBy;
    }

    public String getUpdatedBy() {
        return mUpdatedBy;
    }

    public void setMinBonus(String minBonus) {
        mMinBonus = minBonus;
    }

    public String getMinBonus() {
        return mMinBonus;
    }

    public void setMaxBonus(String maxBonus) {
        mMaxBonus = maxBonus;
    }

    public String getMaxBonus() {
        return mMaxBonus;
    }

    public void setRewardStartTime(String rewardStartTime) {
        mRewardStartTime = rewardStartTime;
    }

    public String getRewardStartTime() {
        return mRewardStartTime;
    }

    public void setRewardEndTime(String rewardEndTime) {
        mRewardEndTime = rewardEndTime;
    }

    public String getRewardEndTime() {
        return mRewardEndTime;
    }

    /**
     * Counts are set and read as strings. The matching getters are the interface methods below.
     */
    public void setVideoCollectionNum(String videoCollectionNum) {
        mVideoCollectionNum = videoCollectionNum;
    }

    public void setVideoLikeNum(String videoLikeNum) {
        mVideoLikeNum = videoLikeNum;
    }

    public void setUserCode(String userCode) {
        mUserCode = userCode;
    }

    public String getUserCode() {
        return mUserCode;
    }

    public void setUserAccount(String userAccount) {
        mUserAccount = userAccount;
    }

    public String getUserAccount() {
        return mUserAccount;
    }

    public void setUserNickName(String userNickName) {
        mUserNickName = userNickName;
    }

    /**
     * The interface getters start here. getVideoId returns mId, the same field as getId.
     */
    @Override
    public String getVideoId() {
        return mId;
    }

    @Override
    public String getVideoImg() {
        return mVideoImg;
    }

    @Override
    public String getAuthorHeadImg() {
        return mAuthorHeadImg;
    }

    @Override
    public String getVideoName() {
        return mVideoName;
    }

    @Override
    public String getUserNickName() {
        return mUserNickName;
    }

    @Override
    public String getVideoLikeNum() {
        return mVideoLikeNum;
    }

    @Override
    public String getVideoCollectionNum() {
        return mVideoCollectionNum;
    }

    @Override
    public String getListRecommend() {
        return mListRecommend;
    }


    public void setAuthorHeadImg(String authorHeadImg) {
        mAuthorHeadImg = authorHeadImg;
    }

    /**
     * Android looks up this static CREATOR field to unparcel the class. createFromParcel delegates
     * to the protected constructor, and newArray returns an array of the given size with every
     * slot null.
     */
    public static final Parcelable.Creator<FollowVideoPojo> CREATOR = new Parcelable.Creator<FollowVideoPojo>() {
        @Override
        public FollowVideoPojo createFromParcel(Parcel in) {
            return new FollowVideoPojo(in);
        }

        @Override
        public FollowVideoPojo[] newArray(int size) {
            return new FollowVideoPojo[size];
        }
    };

    /**
     * Interface getter that returns the raw string. It is null when neither the JSON nor a setter
     * supplied it.
     */
    @Override
    public String getSecondKillActivityId() {
        return mSecondKillActivityId;
    }

    public void setSecondKillActivityId(String secondKillActivityId) {
        mSecondKillActivityId = secondKillActivityId;
    }

    @Override
    public String getPlayCount() {
        return mPlayCount;
    }

    public void setPlayCount(String playCount) {
        mPlayCount = playCount;
    }
}
