/*
 * Reads one task record from a JSONObject in its constructor: twelve text fields plus an optional
 * image array, which the accessors then return. Several fields come from keys with other names.
 * poiName fills the saler name, createdTime and endTime fill the create and complete times, and
 * rewarding fills the reward money. activityDesc and localeDesc fill the task and local
 * descriptions. The last three fields have getters but no setters, so they keep the parsed values.
 */
package net.zenvotro.component.protocol.p12xx.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SrTaskRecordResponse {
    private String mTaskType;
    private String mSalerName;
    private String mOrderNo;
    private String mCreateTime;
    private String mCompleteTime;
    private String mRewardMoney;
    private String mLevelRewarding;
    private String mTaskName;
    private String mExhibitFlag;
    private String mTaskDesc;
    private String mLocalDesc;
    private String mAuditIdea;

    private List<String> mImgList;

    public SrTaskRecordResponse(JSONObject jsonObject) {
        // optString returns an empty string for a missing key and the text form of non-string
        // values, so none of these twelve fields is null after construction; for example, a
        // numeric rewarding of 5 is stored as "5".
        mTaskType = jsonObject.optString("taskType");
        mSalerName = jsonObject.optString("poiName");
        mOrderNo = jsonObject.optString("orderNo");
        mCreateTime = jsonObject.optString("createdTime");
        mCompleteTime = jsonObject.optString("endTime");
        mRewardMoney = jsonObject.optString("rewarding");
        mTaskName = jsonObject.optString("taskName");
        mLevelRewarding = jsonObject.optString("levelRewarding");
        mExhibitFlag = jsonObject.optString("exhibitFlag");
        mTaskDesc = jsonObject.optString("activityDesc");
        mLocalDesc = jsonObject.optString("localeDesc");
        mAuditIdea = jsonObject.optString("auditIdea");

        // When "img" is missing, mImgList stays null and getImgList returns null; an empty array
        // gives an empty list.
        final JSONArray array = jsonObject.optJSONArray("img");

        if (array != null) {
            mImgList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optString stores non-string entries as their text instead of throwing.
                final String img = array.optString(i);
                mImgList.add(img);
            }
        }
    }

    public String getTaskType() {
        return mTaskType;
    }

    public void setTaskType(String taskType) {
        this.mTaskType = taskType;
    }

    public String getSalerName() {
        return mSalerName;
    }

    public void setSalerName(String salerName) {
        this.mSalerName = salerName;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }

    public String getCompleteTime() {
        return mCompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        this.mCompleteTime = completeTime;
    }

    public String getRewardMoney() {
        return mRewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.mRewardMoney = rewardMoney;
    }

    public String getLevelRewarding() {
        return mLevelRewarding;
    }

    public void setLevelRewarding(String levelRewarding) {
        this.mLevelRewarding = levelRewarding;
    }

    public String getTaskName() {
        return mTaskName;
    }

    public void setTaskName(String taskName) {
        this.mTaskName = taskName;
    }

    public String getExhibitFlag() {
        return mExhibitFlag;
    }

    public void setExhibitFlag(String exhibitFlag) {
        this.mExhibitFlag = exhibitFlag;
    }

    public List<String> getImgList() {
        return mImgList;
    }

    public void setImgList(List<String> imgList) {
        // Keeps the given list itself, replacing the parsed one.
        this.mImgList = imgList;
    }

    public String getTaskDesc() {
        return mTaskDesc;
    }

    public String getLocalDesc() {
        return mLocalDesc;
    }

    public String getAuditIdea() {
        return mAuditIdea;
    }
}
