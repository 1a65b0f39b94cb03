/*
 * Models the store coaching task reply of protocol 98025 for Gson: a "completed" flag plus a
 * "taskVOList" array of TaskInfo objects. Each TaskInfo may carry a TaskData whose "data" array
 * holds SfaImageInfo entries, giving the path reply → task → task data → images. All three types
 * implement Serializable, and the two nested ones are inner classes, so serializing one also
 * writes its enclosing M98025Response.
 */
package net.zenvotro.component.protocol.p9xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 功能选择
 * 门店辅导列表，协议号：98025
 *
 */
public class M98025Response implements Serializable{

    /**
     * Read from "taskVOList"; null, not empty, when the reply omits that key.
     */
    @SerializedName("taskVOList")
    @Expose
    private List<TaskInfo> mStoreTaskList;

    public List<TaskInfo> getStoreTaskList() {
        return mStoreTaskList;
    }

    public void setStoreTaskList(List<TaskInfo> mStoreTaskList) {
        this.mStoreTaskList = mStoreTaskList;
    }

    /**
     * Read from "completed"; a primitive, so it stays false when the key is missing.
     */
    @SerializedName("completed")
    @Expose
    private boolean mCompleted;

    public boolean isCompleted() {
        return mCompleted;
    }

    public void setCompleted(boolean completed) {
        this.mCompleted = completed;
    }
    /**
     * One coaching task inside the list, with its dealer code, name, id, image data, image count,
     * visit id and task type, each bound to the JSON key named beside it.
     */
    public class TaskInfo implements Serializable{

        @SerializedName("dealerCode")
        @Expose
        private String mDealerCode;


        @SerializedName("taskName")
        @Expose
        private String mTaskName;

        @SerializedName("taskId")
        @Expose
        private String mTaskId;

        /**
         * Nested object under "taskData"; its own "data" array is what TaskData exposes as the
         * image list.
         */
        @SerializedName("taskData")
        @Expose
        private TaskData mTaskData;

        /**
         * Count sent by the server as "imgNum", kept separately from the image list, so the two
         * can disagree; 0 when missing.
         */
        @SerializedName("imgNum")
        @Expose
        private int mImgNum;

        /**
         * Numeric visit id; Gson parses it as int, so a value that is not a whole number in range
         * fails the whole parse.
         */
        @SerializedName("visitId")
        @Expose
        private int mVisitId;

        @SerializedName("taskType")
        @Expose
        private int mTaskType;

        public String getDealerCode() {
            return mDealerCode;
        }

        public void setDealerCode(String dealerCode) {
            this.mDealerCode = dealerCode;
        }

        public String getTaskName() {
            return mTaskName;
        }

        public void setTaskName(String taskName) {
            this.mTaskName = taskName;
        }


        public String getTaskId() {
            return mTaskId;
        }

        public void setTaskId(String taskId) {
            this.mTaskId = taskId;
        }

        public TaskData getTaskData() {
            return mTaskData;
        }

        public void setTaskData(TaskData taskData) {
            this.mTaskData = taskData;
        }

        public int getImgNum() {
            return mImgNum;
        }

        public void setImgNum(int imgNum) {
            this.mImgNum = imgNum;
        }

        public int getVisitId() {
            return mVisitId;
        }

        public void setVisitId(int visitId) {
            this.mVisitId = visitId;
        }

        public int getTaskType() {
            return mTaskType;
        }

        public void setTaskType(int taskType) {
            this.mTaskType = taskType;
        }
    }

    /**
     * Wrapper whose only field is the "data" array of images belonging to one task.
     */
    public class TaskData implements Serializable{

        @SerializedName("data")
        @Expose
        private List<SfaImageInfo> mImageList;

        public List<SfaImageInfo> getImageList() {
            return mImageList;
        }

        public void setImageList(List<SfaImageInfo> imageList) {
            this.mImageList = imageList;
        }
    }
}
