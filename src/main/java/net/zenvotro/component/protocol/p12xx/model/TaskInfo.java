/*
 * Holds one task record (ids, brand, activity, reward, times, status and dealer fields) as a
 * mutable bean with a getter and setter per field. An instance is filled either by the no-arg
 * constructor followed by setters, or in one step by the JSON constructor, which reads a fixed set
 * of keys. Getters return what is stored. The one exception is getActivityName, which turns null
 * into an empty string. toString dumps every field for logging.
 */
package net.zenvotro.component.protocol.p12xx.model;

import org.json.JSONObject;

public class TaskInfo {
    private int mTaskId;
    private int mTaskType;
    private String mTaskTypeName;
    private String mOrderType;
    private String mBrandName;
    private String mBrandPicPath;
    private String mBrandImgUrl;
    private String mActivityDesc;
    private int mTaskRewardType;
    /**
     * Read with optDouble, so it holds NaN rather than 0 when the key is missing or not numeric;
     * compare with Double.isNaN, not with ==.
     */
    private double mTaskReward;
    /**
     * Read with optLong, so it is 0 when the key is absent, and 0 cannot be told apart from a real
     * zero.
     */
    private long mDayTime;
    private int mStatus;
    private long mEndTime;
    private String mActivityName;
    private String mDealerId;
    private String mBrandCode;
    private int mDealerRewardStatus;
    private int mRuleType;
    private String mPackageKind;

    /**
     * Leaves every String field null and every number zero until the setters fill them. Only
     * getActivityName protects callers from those nulls.
     */
    public TaskInfo () {

    }

    /**
     * Every key is read with an opt* call, so a missing or mistyped key never throws and the field
     * takes the default instead: 0 for ints and longs, "" for strings, NaN for taskReward. For
     * example, {"taskId":7} gives taskId 7, brandName "" and taskReward NaN. Passing a null json
     * throws NullPointerException at the first read.
     */
    public TaskInfo(JSONObject json) {
        this.mTaskId = json.optInt("taskId");
        this.mTaskType = json.optInt("taskType");
        this.mTaskTypeName = json.optString("taskTypeName");
        this.mOrderType = json.optString("orderType");
        this.mBrandName = json.optString("brandName");
        this.mBrandPicPath = json.optString("brandPicPath");
        this.mBrandImgUrl = json.optString("brandImgUrl");
        this.mActivityDesc = json.optString("activityDesc");
        this.mTaskRewardType = json.optInt("taskRewardType");
        this.mTaskReward = json.optDouble("taskReward");
        this.mDayTime = json.optLong("dayTime");
        this.mStatus = json.optInt("status");
        this.mEndTime = json.optLong("endTime");
        this.mActivityName = json.optString("activityName");
        this.mDealerId = json.optString("dealerId");
        this.mBrandCode = json.optString("brandCode");
        this.mDealerRewardStatus = json.optInt("dealerRewardStatus");
        this.mRuleType = json.optInt("ruleType");
        this.mPackageKind = json.optString("packageKind");
    }

    public int getTaskId() {
        return mTaskId;
    }

    public void setTaskId(int taskId) {
        mTaskId = taskId;
    }

    public int getTaskType() {
        return mTaskType;
    }

    public void setTaskType(int taskType) {
        mTaskType = taskType;
    }

    public String getTaskTypeName() {
        return mTaskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        mTaskTypeName = taskTypeName;
    }

    public String getOrderType() {
        return mOrderType;
    }

    public void setOrderType(String orderType) {
        mOrderType = orderType;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public void setBrandName(String brandName) {
        mBrandName = brandName;
    }

    public String getBrandPicPath() {
        return mBrandPicPath;
    }

    public void setBrandPicPath(String brandPicPath) {
        mBrandPicPath = brandPicPath;
    }

    public String getBrandImgUrl() {
        return mBrandImgUrl;
    }

    public void setBrandImgUrl(String brandImgUrl) {
        mBrandImgUrl = brandImgUrl;
    }

    public String getActivityDesc() {
        return mActivityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        mActivityDesc = activityDesc;
    }

    public int getTaskRewardType() {
        return mTaskRewardType;
    }

    public void setTaskRewardType(int taskRewardType) {
        mTaskRewardType = taskRewardType;
    }

    public double getTaskReward() {
        return mTaskReward;
    }

    public void setTaskReward(double taskReward) {
        mTaskReward = taskReward;
    }

    public long getDayTime() {
        return mDayTime;
    }

    public void setDayTime(long dayTime) {
        mDayTime = dayTime;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public String getActivityName() {
        // Only this getter normalises null. Every other String getter can return null when the
        // object was built with the no-arg constructor or a setter was given null.
        return mActivityName == null ? "" : mActivityName;
    }

    public void setActivityName(String activityName) {
        mActivityName = activityName;
    }

    public String getDealerId() {
        return mDealerId;
    }

    public void setDealerId(String dealerId) {
        mDealerId = dealerId;
    }

    public String getBrandCode() {
        return mBrandCode;
    }

    public void setBrandCode(String brandCode) {
        mBrandCode = brandCode;
    }

    public int getDealerRewardStatus() {
        return mDealerRewardStatus;
    }

    public void setDealerRewardStatus(int dealerRewardStatus) {
        mDealerRewardStatus = dealerRewardStatus;
    }

    public int getRuleType() {
        return mRuleType;
    }

    public void setRuleType(int ruleType) {
        mRuleType = ruleType;
    }

    public String getPackageKind() { return mPackageKind; }

    public void setPackageKind(String packageKind) { mPackageKind = packageKind; }

    @Override
    public String toString() {
        // Builds the text in field declaration order. The String fields up to activityDesc are
        // wrapped in single quotes and the later ones are not, so a null prints as the word null.
        return "TaskInfo{"+
                "taskId="+mTaskId+"taskType="+mTaskType+
                ", taskTypeName='" + mTaskTypeName + '\'' +
                ", orderType='" + mOrderType + '\'' +
                ", brandName='" + mBrandName + '\'' +
                ", brandPicPath='" + mBrandPicPath + '\'' +
                ", brandImgUrl='" + mBrandImgUrl + '\'' +
                ", activityDesc='" + mActivityDesc + '\'' +
                ", taskRewardType=" + mTaskRewardType +
                ", taskReward=" + mTaskReward +
                ", dayTime=" + mDayTime +
                ", status=" + mStatus +
                ", mEndTime=" + mEndTime +
                ", mActivityName=" + mActivityName +
                ", dealerId=" + mDealerId +
                ", brandCode=" + mBrandCode +
                ", dealerRewardStatus=" + mDealerRewardStatus+
                ", ruleType=" + mRuleType+
                ", packageKind=" + mPackageKind + "}";
    }
}
