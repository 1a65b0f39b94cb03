/*
 * Collects the fields of a video upload as public strings and turns them into a string map of
 * request parameters.
 */
package net.zenvotro.component.protocol.huitv.model;

import java.util.HashMap;

public class UploadVideoRequestPojo {

    /**视频名称*/
    public String mVideoName;

    /**视频图片地址*/
    public String mVideoImg;

    /**作者用户wccode(编号)*/
    public String mAuthorCode;

    /**视频时长*/
    public String mVideoDuration;

    /**视频介绍*/
    public String mVideoDesc;

    /**视频编号*/
    public String mDemandID;

    /**视频存储的地址*/
    public String mVideoUrl;

    /**返回结果*/
    public String mRetCode;

    /**错误描述信息*/
    public String mDescMsg;

    /**音乐id*/
    public String mMusicId;

    /**话题id*/
    public String mTopicId;

    /**
     * Builds a new map on every call with eleven fixed literal keys, so renaming a field does not
     * change its key; mDemandID goes under demandId, and unset fields go in as null values, which
     * HashMap accepts.
     */
    public HashMap<String, String> getParams () {
        HashMap<String, String> post = new HashMap<>();

        post.put("videoName", mVideoName);
        post.put("videoImg", mVideoImg);
        post.put("authorCode", mAuthorCode);
        post.put("videoDuration", mVideoDuration);
        post.put("videoDesc", mVideoDesc);
        post.put("demandId", mDemandID);
        post.put("videoUrl", mVideoUrl);
        post.put("retCode", mRetCode);
        post.put("descMsg", mDescMsg);
        post.put("musicId", mMusicId);
        post.put("topicId", mTopicId);

        return post;
    }
}
