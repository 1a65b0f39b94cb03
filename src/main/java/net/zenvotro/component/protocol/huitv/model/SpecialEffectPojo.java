/*
 * Describes one video special effect as Gson maps it from JSON: three operator fields, the
 * effect's name, explanation, image, resource URL, sort position and the isYn value. Every field
 * is a String kept exactly as received, with plain getters and setters and no validation or null
 * handling, so absent keys read back as null. The class has only the implicit no-argument
 * constructor.
 */
package net.zenvotro.component.protocol.huitv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 视频特技实体类
 */
public class SpecialEffectPojo {

    @Expose
    @SerializedName("operator")
    private String mOperator;
    @Expose
    @SerializedName("operatorName")
    private String mOperatorName;
    /**
     * Kept as the raw string the server sends; nothing here interprets it.
     */
    @Expose
    @SerializedName("operatorAuthorization")
    private String mOperatorAuthorization;
    @Expose
    @SerializedName("id")
    private String mId;
    /**
     * The sort position is held as text, so parse it before ordering effects; compared as strings,
     * "10" comes before "9".
     */
    @Expose
    @SerializedName("effectsSort")
    private String mEffectsSort;
    @Expose
    @SerializedName("effectsName")
    private String mEffectsName;
    @Expose
    @SerializedName("effectsExplain")
    private String mEffectsExplain;
    @Expose
    @SerializedName("effectsImg")
    private String mEffectsImg;
    @Expose
    @SerializedName("effectsUrl")
    private String mEffectsUrl;
    /**
     * Stored and returned unchanged; this class gives the value no meaning.
     */
    @Expose
    @SerializedName("isYn")
    private String mIsYn;

    public String getOperator() {
        return mOperator;
    }

    public void setOperator(String operator) {
        this.mOperator = operator;
    }

    public String getOperatorName() {
        return mOperatorName;
    }

    public void setOperatorName(String operatorName) {
        this.mOperatorName = operatorName;
    }

    public String getOperatorAuthorization() {
        return mOperatorAuthorization;
    }

    public void setOperatorAuthorization(String operatorAuthorization) {
        this.mOperatorAuthorization = operatorAuthorization;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getEffectsSort() {
        return mEffectsSort;
    }

    public void setEffectsSort(String effectsSort) {
        this.mEffectsSort = effectsSort;
    }

    public String getEffectsName() {
        return mEffectsName;
    }

    public void setEffectsName(String effectsName) {
        this.mEffectsName = effectsName;
    }

    public String getEffectsExplain() {
        return mEffectsExplain;
    }

    public void setEffectsExplain(String effectsExplain) {
        this.mEffectsExplain = effectsExplain;
    }

    public String getEffectsImg() {
        return mEffectsImg;
    }

    public void setEffectsImg(String effectsImg) {
        this.mEffectsImg = effectsImg;
    }

    public String getEffectsUrl() {
        return mEffectsUrl;
    }

    public void setEffectsUrl(String effectsUrl) {
        this.mEffectsUrl = effectsUrl;
    }

    public String getIsYn() {
        return mIsYn;
    }

    public void setIsYn(String isYn) {
        this.mIsYn = isYn;
    }
}
