/*
 * Holds one video search result as Gson maps it from JSON. Every value, including counts, times
 * and yes/no flags, is kept as a String exactly as received. The class implements
 * ITvListAdapterIml, so the getters marked @Override let list code read it through that interface,
 * while the other getters and setters serve direct use. No getter guards against null or parses a
 * value, so absent keys come back as null, and numeric text must be converted by the caller.
 */
package net.zenvotro.component.protocol.huitv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.zenvotro.component.protocol.huitv.interfaces.ITvListAdapterIml;

/**
 * 实体类
 */
public class SearchVideoPojo implements ITvListAdapterIml {

    /**
     * Key "id". Both getId and getVideoId return this field, so setId also changes the id seen
     * through the list interface.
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
    @SerializedName("demandId")
    private String mDemandId;
    /**
     * Duration is kept as text; no unit or format is checked here.
     */
    @Expose
    @SerializedName("videoDuration")
    private String mVideoDuration;
    @Expose
    @SerializedName("videoDesc")
    private String mVideoDesc;
    @Expose
    @SerializedName("videoStatus")
    private String mVideoStatus;
    /**
     * listRecommend and the three banner keys below are independent strings; nothing here checks
     * that bannerStartTime precedes bannerEndTime.
     */
    @Expose
    @SerializedName("listRecommend")
    private String mListRecommend;
    @Expose
    @SerializedName("bannerStartTime")
    private String mBannerStartTime;
    @Expose
    @SerializedName("bannerEndTime")
    private String mBannerEndTime;
    @Expose
    @SerializedName("bannerRecommend")
    private String mBannerRecommend;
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
    /**
     * The bonus bounds are held as text. Nothing checks that minBonus is at most maxBonus, and
     * compared as strings, "10" would come before "9".
     */
    @Expose
    @SerializedName("minBonus")
    private String mMinBonus;
    @Expose
    @SerializedName("maxBonus")
    private String mMaxBonus;
    /**
     * The reward window times are stored unchanged, with no parsing or ordering check between
     * start and end.
     */
    @Expose
    @SerializedName("rewardStartTime")
    private String mRewardStartTime;
    @Expose
    @SerializedName("rewardEndTime")
    private String mRewardEndTime;
    /**
     * Counts arrive as text, so a value such as "1200" must be parsed before any arithmetic;
     * getPlayCount returns it unchanged.
     */
    @Expose
    @SerializedName("playCount")
    private String mPlayCount;
    @Expose
    @SerializedName("videoLikeNum")
    private String mVideoLikeNum;
    /**
     * The like, collection, reward and follow states are plain strings; this class does no boolean
     * conversion.
     */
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
    @SerializedName("videoCollectionNum")
    private String mVideoCollectionNum;
    /**
     * Passed through getSecondKillActivityId without change, and null when the key is absent.
     */
    @Expose
    @SerializedName("secondKillActivityId")
    private String mSecondKillActivityId;
    /**
     * Read through getAuthorHeadImg, which does not carry the key's own name. This class has no
     * setter for it, so only deserialization fills it.
     */
    @Expose
    @SerializedName("headImg")
    private String mHeadImg;
    /**
     * This class has no setter for it either; getUserNickName returns whatever the JSON held,
     * possibly null.
     */
    @Expose
    @SerializedName("userNickName")
    private String mUserNickName;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    @Override
    public String getVideoName() {
        return mVideoName;
    }

    @Override
    public String getUserNickName() {
        return mUserNickName;
    }

    public void setVideoName(String videoName) {
        this.mVideoName = videoName;
    }

    /**
     * Returns the same field as getId, so the interface sees no separate video id.
     */
    @Override
    public String getVideoId() {
        return mId;
    }

    @Override
    public String getVideoImg() {
        return mVideoImg;
    }

    /**
     * Reports the "headImg" key as the author's image for the interface.
     */
    @Override
    public String getAuthorHeadImg() {
        return mHeadImg;
    }

    public void setVideoImg(String videoImg) {
        this.mVideoImg = videoImg;
    }

    @Override
    public String getAuthorCode() {
        return mAuthorCode;
    }

    public void setAuthorCode(String authorCode) {
        this.mAuthorCode = authorCode;
    }

    public String getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.mVideoDuration = videoDuration;
    }

    public String getVideoDesc() {
        return mVideoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.mVideoDesc = videoDesc;
    }

    @Override
    public String getVideoStatus() {
        return mVideoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.mVideoStatus = videoStatus;
    }

    public String getDemandId() {
        return mDemandId;
    }

    public void setDemandId(String demandId) {
        this.mDemandId = demandId;
    }

    public String getBannerRecommend() {
        return mBannerRecommend;
    }

    public void setBannerRecommend(String bannerRecommend) {
        this.mBannerRecommend = bannerRecommend;
    }

    public String getBannerStartTime() {
        return mBannerStartTime;
    }

    public void setBannerStartTime(String bannerStartTime) {
        this.mBannerStartTime = bannerStartTime;
    }

    public String getBannerEndTime() {
        return mBannerEndTime;
    }

    public void setBannerEndTime(String bannerEndTime) {
        this.mBannerEndTime = bannerEndTime;
    }

    @Override
    public String getListRecommend() {
        return mListRecommend;
    }

    public void setListRecommend(String listRecommend) {
        this.mListRecommend = listRecommend;
    }

    public String getDisplaySaleRegion() {
        return mDisplaySaleRegion;
    }

    public void setDisplaySaleRegion(String displaySaleRegion) {
        this.mDisplaySaleRegion = displaySaleRegion;
    }

    public String getSortTime() {
        return mSortTime;
    }

    public void setSortTime(String sortTime) {
        this.mSortTime = sortTime;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        this.mCreated = created;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.mCreatedBy = createdBy;
    }

    public String getUpdated() {
        return mUpdated;
    }

    public void setUpdated(String updated) {
        this.mUpdated = updated;
    }

    public String getUpdatedBy() {
        return mUpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.mUpdatedBy = updatedBy;
    }

    public String getMinBonus() {
        return mMinBonus;
    }

    public void setMinBonus(String minBonus) {
        this.mMinBonus = minBonus;
    }

    public String getMaxBonus() {
        return mMaxBonus;
    }

    public void setMaxBonus(String maxBonus) {
        this.mMaxBonus = maxBonus;
    }

    public String getRewardStartTime() {
        return mRewardStartTime;
    }

    public void setRewardStartTime(String rewardStartTime) {
        this.mRewardStartTime = rewardStartTime;
    }

    public String getRewardEndTime() {
        return mRewardEndTime;
    }

    public void setRewardEndTime(String rewardEndTime) {
        this.mRewardEndTime = rewardEndTime;
    }

    @Override
    public String getPlayCount() {
        return mPlayCount;
    }

    public void setPlayCount(String playCount) {
        this.mPlayCount = playCount;
    }

    @Override
    public String getVideoLikeNum() {
        return mVideoLikeNum;
    }

    public void setVideoLikeNum(String videoLikeNum) {
        this.mVideoLikeNum = videoLikeNum;
    }

    /**
     * Returns the raw text; callers decide which value means liked.
     */
    public String getVideoIsLike() {
        return mVideoIsLike;
    }

    public void setVideoIsLike(String videoIsLike) {
        this.mVideoIsLike = videoIsLike;
    }

    public String getVideoIsCollection() {
        return mVideoIsCollection;
    }

    public void setVideoIsCollection(String videoIsCollection) {
        this.mVideoIsCollection = videoIsCollection;
    }

    public String getVideoIsReward() {
        return mVideoIsReward;
    }

    public void setVideoIsReward(String videoIsReward) {
        this.mVideoIsReward = videoIsReward;
    }

    public String getAuthorIsFollow() {
        return mAuthorIsFollow;
    }

    public void setAuthorIsFollow(String authorIsFollow) {
        this.mAuthorIsFollow = authorIsFollow;
    }

    @Override
    public String getVideoCollectionNum() {
        return mVideoCollectionNum;
    }

    public void setVideoCollectionNum(String videoCollectionNum) {
        this.mVideoCollectionNum = videoCollectionNum;
    }

    @Override
    public String getSecondKillActivityId() {
        return mSecondKillActivityId;
    }

    public void setSecondKillActivityId(String secondKillActivityId) {
        this.mSecondKillActivityId = secondKillActivityId;
    }
}
