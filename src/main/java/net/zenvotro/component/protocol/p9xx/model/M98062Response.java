/*
 * Holds the feedback reply of protocol 98062, a task name and the feedback text read from the JSON
 * keys beside each field, added to the paging fields of BaseListPojo.
 */
package net.zenvotro.component.protocol.p9xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.zenvotro.component.protocol.huitv.model.BaseListPojo;

/**
 * <p>
 * 获取反馈
 * 协议号：98062
 *
 */
public class M98062Response extends BaseListPojo {

    /**
     * Both fields are null when the server omits their keys.
     */
    @Expose
    @SerializedName("taskName")
    private String mTaskName;

    @Expose
    @SerializedName("feedback")
    private String mFeedback;

    public String getTaskName() {
        return mTaskName;
    }

    public void setTaskName(String taskName) {
        this.mTaskName = taskName;
    }

    public String getFeedback() {
        return mFeedback;
    }

    public void setFeedback(String feedback) {
        this.mFeedback = feedback;
    }
}
