/*
 * Holds one video record as Gson reads it from JSON. Each field is tied to a JSON key by
 * @SerializedName and stored as text, including counts, times and ids. It implements
 * ITvListAdapterIml, so the interface getters return the same values as the plain getters, and
 * getVideoId returns the id field. Setters let code build or change a record by hand, and nothing
 * here checks or converts a value.
 */
package net.zenvotro.component.protocol.huitv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.zenvotro.component.protocol.huitv.interfaces.ITvListAdapterIml;

public class CommonVideoPojo implements ITvListAdapterIml {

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

    @Expose
    @SerializedName("bannerEndTime")
    private String mBannerEndtime;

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

    /**
     * This count and the like count below arrive and stay as strings. A value such as "12" must be
     * parsed by the caller, and a non-numeric or empty string is stored unchanged.
     */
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

    /**
     * The JSON key headImg fills mAuthorHeadImg, which getAuthorHeadImg returns for the interface.
     */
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
     * Returns the same field as getVideoId, and setId is the only setter that changes what both
     * return.
     */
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



    /**
     * Interface view of the id. It reads mId, the field filled from the JSON key id.
     */
    @Override
    public String getVideoId() {
        return mId;
    }

    @Override
    public String getVideoImg() {
        return mVideoImg;
    }

    public String getAuthorHeadImg() {
        return mAuthorHeadImg;
    }

    public void setAuthorHeadImg(String authorHeadImg) {
        mAuthorHeadImg = authorHeadImg;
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

    /**
     * The status is kept as raw text, and no set of allowed values is enforced here.
     */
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

    public String getBannerRecommend() {
        return mBannerRecommend;
    }

    public void setBannerRecommend(String bannerRecommend) {
        mBannerRecommend = bannerRecommend;
    }

    public String getBannerStartTime() {
        return mBannerStartTime;
    }

    public void setBannerStartTime(String bannerStartTime) {
        mBannerStartTime = bannerStartTime;
    }

    public String getBannerEndtime() {
        return mBannerEndtime;
    }

    public void setBannerEndtime(String bannerEndtime) {
        mBannerEndtime = bannerEndtime;
    }

    /**
     * Also an interface getter. It returns the listRecommend text as received, with no conversion
     * to a flag or number.
     */
    public String getListRecommend() {
        return mListRecommend;
    }

    public void setListRecommend(String listRecommend) {
        mListRecommend = listRecommend;
    }

    public String getDisplaySaleRegion() {
        return mDisplaySaleRegion;
    }

    public void setDisplaySaleRegion(String displaySaleRegion) {
        mDisplaySaleRegion = displaySaleRegion;
    }

    public String getSortTime() {
        return mSortTime;
    }

    public void setSortTime(String sortTime) {
        mSortTime = sortTime;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        mCreated = created;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        mCreatedBy = createdBy;
    }

    public String getUpdated() {
        return mUpdated;
    }

    public void setUpdated(String updated) {
        mUpdated = updated;
    }

    public String getUpdatedBy() {
        return mUpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        mUpdatedBy = updatedBy;
    }

    public String getMinBonus() {
        return mMinBonus;
    }

    public void setMinBonus(String minBonus) {
        mMinBonus = minBonus;
    }

    public String getMaxBonus() {
        return mMaxBonus;
    }

    public void setMaxBonus(String maxBonus) {
        mMaxBonus = maxBonus;
    }

    public String getRewardStartTime() {
        return mRewardStartTime;
    }

    public void setRewardStartTime(String rewardStartTime) {
        mRewardStartTime = rewardStartTime;
    }

    public String getRewardEndTime() {
        return mRewardEndTime;
    }

    public void setRewardEndTime(String rewardEndTime) {
        mRewardEndTime = rewardEndTime;
    }

    public String getVideoCollectionNum() {
        return mVideoCollectionNum;
    }

    public void setVideoCollectionNum(String videoCollectionNum) {
        mVideoCollectionNum = videoCollectionNum;
    }

    public String getVideoLikeNum() {
        return mVideoLikeNum;
    }

    public void setVideoLikeNum(String videoLikeNum) {
        mVideoLikeNum = videoLikeNum;
    }

    public String getUserCode() {
        return mUserCode;
    }

    public void setUserCode(String userCode) {
        mUserCode = userCode;
    }

    public String getUserAccount() {
        return mUserAccount;
    }

    public void setUserAccount(String userAccount) {
        mUserAccount = userAccount;
    }

    public String getUserNickName() {
        return mUserNickName;
    }

    public void setUserNickName(String userNickName) {
        mUserNickName = userNickName;
    }

    /**
     * Part of the interface, like getPlayCount below. Both return raw strings, which may be null
     * when the key was absent.
     */
    public String getSecondKillActivityId() {
        return mSecondKillActivityId;
    }

    public void setSecondKillActivityId(String secondKillActivityId) {
        mSecondKillActivityId = secondKillActivityId;
    }

    public String getPlayCount() {
        return mPlayCount;
    }

    public void setPlayCount(String playCount) {
        mPlayCount = playCount;
    }
}
