/*
 * Holds one user record, nested under the "user" key of TabTagPojo and mapped field by field from
 * JSON by Gson. All nine values are Strings with plain getters and setters. Nothing is parsed,
 * checked or defaulted, so a key missing from the JSON leaves its field null.
 */
package net.zenvotro.component.protocol.huitv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TabUsers {

    @Expose
    @SerializedName("id")
    private String mId;
    @Expose
    @SerializedName("userCode")
    private String mUserCode;
    @Expose
    @SerializedName("userNickName")
    private String mUserNickName;
    @Expose
    @SerializedName("userResources")
    private String mUserResources;
    @Expose
    @SerializedName("sex")
    private String mSex;
    /**
     * created and updated stay as the text received; no date parsing happens here.
     */
    @Expose
    @SerializedName("created")
    private String mCreated;
    @Expose
    @SerializedName("updated")
    private String mUpdated;
    /**
     * The annotation string must match the JSON key letter for letter. The Java field and accessor
     * names can be renamed without affecting the mapping, but the key string cannot.
     */
    @Expose
    @SerializedName("singature")
    private String mSingature;
    @Expose
    @SerializedName("headImg")
    private String mHeadImg;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getUserCode() {
        return mUserCode;
    }

    public void setUserCode(String userCode) {
        this.mUserCode = userCode;
    }

    public String getUserNickName() {
        return mUserNickName;
    }

    public void setUserNickName(String userNickName) {
        this.mUserNickName = userNickName;
    }

    public String getUserResources() {
        return mUserResources;
    }

    public void setUserResources(String userResources) {
        this.mUserResources = userResources;
    }

    public String getSex() {
        return mSex;
    }

    public void setSex(String sex) {
        this.mSex = sex;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        this.mCreated = created;
    }

    public String getUpdated() {
        return mUpdated;
    }

    public void setUpdated(String updated) {
        this.mUpdated = updated;
    }

    public String getSingature() {
        return mSingature;
    }

    public void setSingature(String singature) {
        this.mSingature = singature;
    }

    public String getHeadImg() {
        return mHeadImg;
    }

    public void setHeadImg(String headImg) {
        this.mHeadImg = headImg;
    }
}
