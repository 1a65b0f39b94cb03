/*
 * Holds the clerk information reply of protocol 98027: working time split into hour, minute and
 * second strings, plus completed task and remaining plan counts, on top of the BaseListPojo
 * fields. Every value stays a String as received, so callers parse before doing arithmetic.
 */
package net.zenvotro.component.protocol.p9xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.zenvotro.component.protocol.huitv.model.BaseListPojo;

/**
 * <p>
 * 功能选择
 * 获取店员信息，协议号：98027
 *
 */
public class M98027Response extends BaseListPojo {
    // 工作时长（小时）
    @Expose
    @SerializedName("visitingHours")
    private String mHours;

    // 工作时长（分钟）
    @Expose
    @SerializedName("visitingMinutes")
    private String mMinutes;

    // 工作时长(秒)
    @Expose
    @SerializedName("visitingSeconds")
    private String mSecond;

    // 实际完成的辅导任务数(当天的)
    @Expose
    @SerializedName("totalCompletedTask")
    private String mTotalCompletedTask;

    // 剩余辅导计划数
    @Expose
    @SerializedName("remainingPlans")
    private String mRemainingPlans;

    /**
     * The three time parts arrive as separate strings and are not combined here; hours "2",
     * minutes "5" and seconds "30" mean 2 h 5 min 30 s, which a caller must join itself.
     */
    public String getHours() {
        return mHours;
    }

    public void setHours(String hours) {
        this.mHours = hours;
    }

    public String getMinutes() {
        return mMinutes;
    }

    public void setMinutes(String minutes) {
        this.mMinutes = minutes;
    }

    public String getSecond() {
        return mSecond;
    }

    public void setSecond(String second) {
        this.mSecond = second;
    }

    /**
     * Returned as text, so comparing or summing with getRemainingPlans needs Integer parsing,
     * which throws on an empty or null string.
     */
    public String getTotalCompletedTask() {
        return mTotalCompletedTask;
    }

    public void setTotalCompletedTask(String totalCompletedTask) {
        this.mTotalCompletedTask = totalCompletedTask;
    }

    public String getRemainingPlans() {
        return mRemainingPlans;
    }

    public void setRemainingPlans(String remainingPlans) {
        this.mRemainingPlans = remainingPlans;
    }
}
