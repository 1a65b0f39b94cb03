/*
 * Holds a reply carrying a list of SfaImageInfo images under "data", a visit id, and two strings.
 * The Java field names differ from their JSON keys, so the annotations beside each field decide
 * the mapping.
 */
package net.zenvotro.component.protocol.p9xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>
 * 辅导上报视觉定制任务（拍照上报陈列图）
 * 辅导定制任务转发
 *
 */
public class SfaImageResponse {

    /**
     * Read from the JSON key "temp", not "type"; renaming the annotation breaks the mapping.
     */
    @Expose
    @SerializedName("temp")
    private String mType;

    @Expose
    @SerializedName("data")
    private List<SfaImageInfo> mDatas;

    /**
     * Read from the JSON key "string" despite the field name.
     */
    @Expose
    @SerializedName("string")
    private String mTempStr;

    /**
     * Integer visit id; 0 when the key is absent.
     */
    @Expose
    @SerializedName("visitId")
    private int mVisitId;

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public List<SfaImageInfo> getDatas() {
        return mDatas;
    }

    public void setDatas(List<SfaImageInfo> datas) {
        this.mDatas = datas;
    }

    public String getTempStr() {
        return mTempStr;
    }

    public void setTempStr(String tempStr) {
        this.mTempStr = tempStr;
    }

    public int getVisitId() {
        return mVisitId;
    }

    public void setVisitId(int visitId) {
        this.mVisitId = visitId;
    }
}
