/*
 * Collects what the client sends when saving a coaching task with photos: store, coach, dealer and
 * member codes, start coordinates, local image paths, the visit id, the task id and feedback text.
 * It has no serialization annotations and no checks; each field is null or 0 until its setter
 * runs.
 */
package net.zenvotro.component.protocol.p9xx.model;

import java.util.List;

/**
 * <p>
 * 辅导上报视觉定制任务（拍照上报陈列图）
 * 辅导定制任务转发
 *
 */
public class SfaTaskSaveRequest {

    // 门店code
    private String mStoreCode;

    // 辅导员id
    private String mSrCode;

    // 经销商code
    private String mDealerCode;

    // 会员id
    private String mCustomerId;

    /**
     * Start latitude held as a String, so its format is whatever the caller puts in.
     */
    private String mStartLat;

    /**
     * Start longitude, likewise a String.
     */
    private String mStartLon;

    // 图片路径
    private List<String> mImagePaths;

    // 辅导流程表主键
    private int mVisitId;

    // 任务id
    private String mTaskId;

    // 辅导员反馈内容
    private String mFeedBack;


    public String getStoreCode() {
        return mStoreCode;
    }

    public void setStoreCode(String storeCode) {
        this.mStoreCode = storeCode;
    }

    public String getSrCode() {
        return mSrCode;
    }

    public void setSrCode(String srCode) {
        this.mSrCode = srCode;
    }

    public String getDealerCode() {
        return mDealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.mDealerCode = dealerCode;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        this.mCustomerId = customerId;
    }


    public String getStartLat() {
        return mStartLat;
    }

    public void setStartLat(String startLat) {
        this.mStartLat = startLat;
    }

    public String getStartLon() {
        return mStartLon;
    }

    public void setStartLon(String startLon) {
        this.mStartLon = startLon;
    }

    /**
     * Returns the same list object given to setImagePaths, so later changes by the caller show up
     * here.
     */
    public List<String> getImagePaths() {
        return mImagePaths;
    }

    public void setImagePaths(List<String> imgPath) {
        this.mImagePaths = imgPath;
    }

    /**
     * Key of the coaching visit; an int that stays 0 if never set.
     */
    public int getVisitId() {
        return mVisitId;
    }

    public void setVisitId(int visitId) {
        this.mVisitId = visitId;
    }

    public String getTaskId() {
        return mTaskId;
    }

    /**
     * The parameter is named like the field, so the this qualifier is what makes the assignment
     * reach the field.
     */
    public void setTaskId(String mTaskId) {
        this.mTaskId = mTaskId;
    }

    public String getFeedBack() {
        return mFeedBack;
    }

    public void setFeedBack(String feedBack) {
        this.mFeedBack = feedBack;
    }
}
