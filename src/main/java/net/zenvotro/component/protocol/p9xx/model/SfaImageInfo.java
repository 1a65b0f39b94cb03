/*
 * Describes one photo of a coaching task. Three fields are filled from the server's JSON, while
 * the local photo path and the editable flag carry no Gson annotations and are set by client code
 * through their setters.
 */
package net.zenvotro.component.protocol.p9xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * 辅导上报视觉定制任务（拍照上报陈列图）
 * 辅导定制任务转发
 *
 */
public class SfaImageInfo implements Serializable {

    /**
     * Server id of the image, read from "imgId".
     */
    @Expose
    @SerializedName("imgId")
    private String mImgId;

    // 实际图片地址
    private String mPhoto;

    @Expose
    @SerializedName("imgName")
    private String mImgName;

    @Expose
    @SerializedName("imgUrl")
    private String mImgUrl;

    // 用于标志图片是否可编辑
    private boolean mIsClick;

    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String photo) {
        mPhoto = photo;
    }

    /**
     * Editable flag, false until setIsClick is called; like the photo path it is not bound to a
     * server key.
     */
    public boolean isClick() {
        return mIsClick;
    }

    public void setIsClick(boolean mIsClick) {
        this.mIsClick = mIsClick;
    }

    public String getImgId() {
        return mImgId;
    }

    public void setImgId(String imgId) {
        this.mImgId = imgId;
    }

    public String getImgName() {
        return mImgName;
    }

    public void setImgName(String imgName) {
        this.mImgName = imgName;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }
}
