/*
 * Holds one video's publishing details as String fields with plain getters and setters;
 * WinQCloudHelper passes it to the reflective cancelVideo call and receives lists of it from
 * getPublishVideo.
 */
package net.zenvotro.component.libadapter.qcloud;

import java.io.Serializable;

/**
 * Serializable, so it can go into an Intent or Bundle as is; every field, duration and bonus
 * included, is a String and starts as null.
 */
public class WinVideoInfo implements Serializable {

    private String mVideoPath;
    private String mVideoName;
    /**
     * Duration is stored as text, and no unit or format is enforced here.
     */
    private String mVideoDuration;
    private String mCoverPath;
    private String mMusicId;
    private String mTopicId;
    private String mIsReward;
    private String mBonus;
    private String mSignature;

    public String getMusicId() {
        return mMusicId;
    }

    public void setMusicId(String musicId) {
        mMusicId = musicId;
    }

    public String getTopicId() {
        return mTopicId;
    }

    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    public String getIsReward() {
        return mIsReward;
    }

    public void setIsReward(String isReward) {
        mIsReward = isReward;
    }

    public String getBonus() {
        return mBonus;
    }

    public void setBonus(String bonus) {
        mBonus = bonus;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String signature) {
        mSignature = signature;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    public String getCoverPath() {
        return mCoverPath;
    }

    public void setCoverPath(String coverPath) {
        mCoverPath = coverPath;
    }

    public String getVideoName() {
        return mVideoName;
    }

    public void setVideoName(String videoName) {
        mVideoName = videoName;
    }

    public String getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        mVideoDuration = videoDuration;
    }

}
