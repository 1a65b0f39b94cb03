/*
 * Holds a topic's details together with its nested CommonVideosPojo, as Gson maps them from one
 * JSON object. Three JSON keys differ from their Java field names, so the @SerializedName strings,
 * not the field names, decide the mapping. All values pass through plain getters and setters
 * unchanged, and absent keys leave fields null.
 */
package net.zenvotro.component.protocol.huitv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 话题详情的实体类
 */
public class TopicCommonVideosPojo {


    @Expose
    @SerializedName("topicId")
    private String mTopicId;
    @Expose
    @SerializedName("topicName")
    private String mTopicName;
    @Expose
    @SerializedName("topicDescription")
    private String mTopicDesc;
    @Expose
    @SerializedName("imgUrl")
    private String mTopicBgUrl;
    /**
     * The use count is held as text, such as "42", so parse it before any arithmetic.
     */
    @Expose
    @SerializedName("useCount")
    private String mTopicUseCount;
    /**
     * Held by reference; getCommonVideos returns this same object, not a copy.
     */
    @Expose
    @SerializedName("commonVideos")
    private CommonVideosPojo mCommonVideos;

    public String getTopicId() {
        return mTopicId;
    }

    public void setTopicId(String topicId) {
        this.mTopicId = topicId;
    }

    public String getTopicName() {
        return mTopicName;
    }

    public void setTopicName(String topicName) {
        this.mTopicName = topicName;
    }

    public String getTopicDesc() {
        return mTopicDesc;
    }

    public void setTopicDesc(String topicDesc) {
        this.mTopicDesc = topicDesc;
    }

    public String getTopicBgUrl() {
        return mTopicBgUrl;
    }

    public void setTopicBgUrl(String topicBgUrl) {
        this.mTopicBgUrl = topicBgUrl;
    }

    public String getTopicUseCount() {
        return mTopicUseCount;
    }

    public void setTopicUseCount(String topicUseCount) {
        this.mTopicUseCount = topicUseCount;
    }

    public CommonVideosPojo getCommonVideos() {
        return mCommonVideos;
    }

    public void setCommonVideos(CommonVideosPojo commonVideos) {
        this.mCommonVideos = commonVideos;
    }
}
