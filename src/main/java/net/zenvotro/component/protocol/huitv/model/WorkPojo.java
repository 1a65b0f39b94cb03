/*
 * Holds one video work record parsed by Gson from the JSON keys given in @SerializedName, and
 * exposes part of it through ITvListAdapterIml so list code can read it without depending on this
 * class. Every field is a String, including counts, flags and times, so any numeric or date
 * parsing happens in the callers. The interface getters return the same fields as the plain
 * accessors: getVideoId returns the "id" value and getAuthorHeadImg returns "headImg". Calling
 * setId or setHeadImg therefore also changes what the interface reports.
 */
package net.zenvotro.component.protocol.huitv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.zenvotro.component.protocol.huitv.interfaces.ITvListAdapterIml;

/**
 * No constructor is declared, so Gson uses the implicit no-arg one. Any key missing from the JSON
 * leaves its field null, and interface callers receive that null.
 */
public class WorkPojo implements ITvListAdapterIml {

    /**
     * This one field backs both getId and getVideoId, and setId changes both of them.
     */
    @SerializedName("id")
    @Expose
    private String mId;

    @SerializedName("videoName")
    @Expose
    private String mVideoName;

    @SerializedName("poiStatus")
    @Expose
    private String mPoiStatus;

    /**
     * Exposed through the interface's getSecondKillActivityId. The value is null when the key is
     * absent.
     */
    @SerializedName("secondKillActivityId")
    @Expose
    private String mSecondKillActivityId;
    @SerializedName("demandId")
    @Expose
    private String mDemandId;
    @SerializedName("videoImg")
    @Expose
    private String mVideoImg;
    @SerializedName("authorCode")
    @Expose
    private String mAuthorCode;
    @SerializedName("videoDuration")
    @Expose
    private String mVideoDuration;
    @SerializedName("videoDesc")
    @Expose
    private String mVideoDesc;
    @SerializedName("videoStatus")
    @Expose
    private String mVideoStatus;

    @SerializedName("videoFileName")
    @Expose
    private String mVideoFileName;

    /**
     * This timestamp and the three audit fields below stay as the server's text, and nothing in
     * this class parses or compares them.
     */
    @SerializedName("created")
    @Expose
    private String mCreated;
    @SerializedName("createdBy")
    @Expose
    private String mCreatedBy;
    @SerializedName("updated")
    @Expose
    private String mUpdated;
    @SerializedName("updatedBy")
    @Expose
    private String mUpdatedBy;
    /**
     * The recommend flag and both banner time bounds are raw strings. Nothing here checks the
     * current time against the window.
     */
    @SerializedName("bannerRecommend")
    @Expose
    private String mBannerRecommend;
    @SerializedName("bannerStartTime")
    @Expose
    private String mBannerStartTime;
    @SerializedName("bannerEndTime")
    @Expose
    private String mBannerEndTime;
    @SerializedName("listRecommend")
    @Expose
    private String mListRecommend;
    @SerializedName("displaySaleRegion")
    @Expose
    private String mDisplaySaleRegion;
    @SerializedName("sortTime")
    @Expose
    private String mSortTime;
    /**
     * Bonus bounds are text. Gson's string reading turns a JSON number such as 5 into "5", so the
     * server may send either a number or a quoted string.
     */
    @SerializedName("minBonus")
    @Expose
    private String mMinBonus;
    @SerializedName("maxBonus")
    @Expose
    private String mMaxBonus;
    /**
     * The reward window bounds are kept as raw text, like the banner bounds.
     */
    @SerializedName("rewardStartTime")
    @Expose
    private String mRewardStartTime;
    @SerializedName("rewardEndTime")
    @Expose
    private String mRewardEndTime;
    /**
     * The play count is text; a JSON number such as 12 is stored as "12", and a missing key leaves
     * it null.
     */
    @SerializedName("playCount")
    @Expose
    private String mPlayCount;
    @SerializedName("videoLikeNum")
    @Expose
    private String mVideoLikeNum;
    /**
     * Gson stores a JSON boolean true as the text "true". No comparison happens here, so callers
     * decide which values count as set; this also holds for the collection, reward and follow
     * flags below.
     */
    @SerializedName("videoIsLike")
    @Expose
    private String mVideoIsLike;
    @SerializedName("videoIsCollection")
    @Expose
    private String mVideoIsCollection;
    @SerializedName("videoIsReward")
    @Expose
    private String mVideoIsReward;
    @SerializedName("authorIsFollow")
    @Expose
    private String mAuthorIsFollow;
    @SerializedName("videoCollectionNum")
    @Expose
    private String mVideoCollectionNum;
    @SerializedName("userNickName")
    @Expose
    private String mUserNickName;
    /**
     * Also returned by getAuthorHeadImg, so both getters always agree.
     */
    @SerializedName("headImg")
    @Expose
    private String mHeadImg;
    @SerializedName("saleRegionName")
    @Expose
    private String mSaleRegionName;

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

    public void setVideoName(String video_name) {
        this.mVideoName = video_name;
    }

    /**
     * Returns mId, the same value as getId, under the name the interface requires.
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
     * Reads the same field as getHeadImg, under the interface's name.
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

    public void setAuthorCode(String author_code) {
        this.mAuthorCode = author_code;
    }

    public String getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDuration(String video_duration) {
        this.mVideoDuration = video_duration;
    }

    public String getVideoDesc() {
        return mVideoDesc;
    }

    public void setVideoDesc(String video_desc) {
        this.mVideoDesc = video_desc;
    }

    /**
     * The interface sees the "videoStatus" text unchanged; no mapping to codes happens here.
     */
    @Override
    public String getVideoStatus() {
        return mVideoStatus;
    }

    public void setVideoStatus(String video_status) {
        this.mVideoStatus = video_status;
    }

    public String getDemandId() {
        return mDemandId;
    }

    public void setDemandId(String demand_id) {
        this.mDemandId = demand_id;
    }

    public String getBannerRecommend() {
        return mBannerRecommend;
    }

    public void setBannerRecommend(String banner_recommend) {
        this.mBannerRecommend = banner_recommend;
    }

    public String getBannerStartTime() {
        return mBannerStartTime;
    }

    public void setBannerStartTime(String banner_start_time) {
        this.mBannerStartTime = banner_start_time;
    }

    public String getBannerEndTime() {
        return mBannerEndTime;
    }

    public void setBannerEndTime(String banner_end_time) {
        this.mBannerEndTime = banner_end_time;
    }

    /**
     * Returns the raw "listRecommend" text through the interface, the same value that
     * setListRecommend stores.
     */
    @Override
    public String getListRecommend() {
        return mListRecommend;
    }

    public void setListRecommend(String list_recommend) {
        this.mListRecommend = list_recommend;
    }

    public String getDisplaySaleRegion() {
        return mDisplaySaleRegion;
    }

    public void setDisplaySaleRegion(String display_sale_region) {
        this.mDisplaySaleRegion = display_sale_region;
    }

    public String getSortTime() {
        return mSortTime;
    }

    public void setSortTime(String sort_time) {
        this.mSortTime = sort_time;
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

    public void setCreatedBy(String created_by) {
        this.mCreatedBy = created_by;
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

    public void setUpdatedBy(String updated_by) {
        this.mUpdatedBy = updated_by;
    }

    public String getMinBonus() {
        return mMinBonus;
    }

    public void setMinBonus(String min_bonus) {
        this.mMinBonus = min_bonus;
    }

    public String getMaxBonus() {
        return mMaxBonus;
    }

    public void setMaxBonus(String max_bonus) {
        this.mMaxBonus = max_bonus;
    }

    public String getRewardStartTime() {
        return mRewardStartTime;
    }

    public void setRewardStartTime(String reward_start_time) {
        this.mRewardStartTime = reward_start_time;
    }

    public String getRewardEndTime() {
        return mRewardEndTime;
    }

    public void setRewardEndTime(String reward_end_time) {
        this.mRewardEndTime = reward_end_time;
    }

    /**
     * The interface gets the raw count text and may get null, so callers must check for null
     * before parsing it.
     */
    @Override
    public String getPlayCount() {
        return mPlayCount;
    }

    public void setPlayCount(String play_count) {
        this.mPlayCount = play_count;
    }

    @Override
    public String getVideoLikeNum() {
        return mVideoLikeNum;
    }

    public void setVideoLikeNum(String video_like_num) {
        this.mVideoLikeNum = video_like_num;
    }

    public String getVideoIsLike() {
        return mVideoIsLike;
    }

    public void setVideoIsLike(String video_is_like) {
        this.mVideoIsLike = video_is_like;
    }

    public String getVideoIsCollection() {
        return mVideoIsCollection;
    }

    public void setVideoIsCollection(String video_is_collection) {
        this.mVideoIsCollection = video_is_collection;
    }

    public String getVideoIsReward() {
        return mVideoIsReward;
    }

    public void setVideoIsReward(String video_is_reward) {
        this.mVideoIsReward = video_is_reward;
    }

    public String getAuthorIsFollow() {
        return mAuthorIsFollow;
    }

    public void setAuthorIsFollow(String author_is_follow) {
        this.mAuthorIsFollow = author_is_follow;
    }

    /**
     * Like the other counts, the collection count reaches the interface as unparsed text.
     */
    @Override
    public String getVideoCollectionNum() {
        return mVideoCollectionNum;
    }

    public void setVideoCollectionNum(String video_collection_num) {
        this.mVideoCollectionNum = video_collection_num;
    }

    public void setUserNickName(String user_nick_name) {
        this.mUserNickName = user_nick_name;
    }

    public String getHeadImg() {
        return mHeadImg;
    }

    public void setHeadImg(String head_img) {
        this.mHeadImg = head_img;
    }

    public String getSaleRegionName() {
        return mSaleRegionName;
    }

    public void setSaleRegionName(String sale_region_name) {
        this.mSaleRegionName = sale_region_name;
    }
    public String getPoiStatus() {
        return mPoiStatus;
    }

    public void setPoiStatus(String poiStatus) {
        this.mPoiStatus = poiStatus;
    }

    @Override
    public String getSecondKillActivityId() {
        return mSecondKillActivityId;
    }

    public void setSecondKillActivityId(String secondKillActivityId) {
        this.mSecondKillActivityId = secondKillActivityId;
    }
}
