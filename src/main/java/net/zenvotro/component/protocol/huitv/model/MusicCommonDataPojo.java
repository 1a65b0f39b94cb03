/*
 * Holds one music entry read by Gson from JSON, together with paging values and a nested list of
 * video records. Every scalar value is kept as a string, so page numbers and counts must be parsed
 * by the caller. The nested key becomes CommonVideoPojo objects through the list's declared
 * element type.
 */
package net.zenvotro.component.protocol.huitv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicCommonDataPojo {


    /**
     * The JSON key musicId fills mId, so getId returns the music id, not a video id.
     */
    @Expose
    @SerializedName("musicId")
    private String mId;

    @Expose
    @SerializedName("musicName")
    private String mMusicName;

    @Expose
    @SerializedName("musicImg")
    private String mMusicImg;

    @Expose
    @SerializedName("musicDesc")
    private String mMusicDesc;

    /**
     * The usage count is a string as received. Turning it into a number, and handling empty or
     * non-numeric text, is up to the reader.
     */
    @Expose
    @SerializedName("useMusicCount")
    private String mUseMusicCount;

    @Expose
    @SerializedName("musicDemandId")
    private String mMusicDemandId;

    @Expose
    @SerializedName("musicAuthor")
    private String mMusicAuthor;

    @Expose
    @SerializedName("musicRecommend")
    private String mMusicRecommend;

    @Expose
    @SerializedName("musicUrl")
    private String mMusicUrl;

    /**
     * Paging values arrive as strings. For example, pageNo "2" with pageSize "10" is stored as
     * those two texts unchanged, with no check against totalRows.
     */
    @Expose
    @SerializedName("pageNo")
    private String mPageNo;

    @Expose
    @SerializedName("pageSize")
    private String mPageSize;

    @Expose
    @SerializedName("totalRows")
    private String mTotalRows;

    /**
     * The key must match similarityVedios letter for letter, or the list stays null. Gson uses the
     * declared element type to build each item as a CommonVideoPojo.
     */
    @Expose
    @SerializedName("similarityVedios")
    private List<CommonVideoPojo> mMusicCommonVideos;

    /**
     * Returns the stored list itself, so changes made through it change this object. It is null
     * when the key was missing.
     */
    public List<CommonVideoPojo> getMusicCommonVideos() {
        return mMusicCommonVideos;
    }

    public void setMusicCommonVideos(List<CommonVideoPojo> musicCommonVideos) {
        mMusicCommonVideos = musicCommonVideos;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getMusicName() {
        return mMusicName;
    }

    public void setMusicName(String musicName) {
        mMusicName = musicName;
    }

    public String getMusicImg() {
        return mMusicImg;
    }

    public void setMusicImg(String musicImg) {
        mMusicImg = musicImg;
    }

    public String getMusicDesc() {
        return mMusicDesc;
    }

    public void setMusicDesc(String musicDesc) {
        mMusicDesc = musicDesc;
    }

    public String getUseMusicCount() {
        return mUseMusicCount;
    }

    public void setUseMusicCount(String useMusicCount) {
        mUseMusicCount = useMusicCount;
    }

    public String getMusicDemandId() {
        return mMusicDemandId;
    }

    public void setMusicDemandId(String musicDemandId) {
        mMusicDemandId = musicDemandId;
    }

    public String getMusicAuthor() {
        return mMusicAuthor;
    }

    public void setMusicAuthor(String musicAuthor) {
        mMusicAuthor = musicAuthor;
    }

    public String getMusicRecommend() {
        return mMusicRecommend;
    }

    public void setMusicRecommend(String musicRecommend) {
        mMusicRecommend = musicRecommend;
    }

    public String getMusicUrl() {
        return mMusicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        mMusicUrl = musicUrl;
    }

    public String getPageNo() {
        return mPageNo;
    }

    public void setPageNo(String pageNo) {
        mPageNo = pageNo;
    }

    public String getPageSize() {
        return mPageSize;
    }

    public void setPageSize(String pageSize) {
        mPageSize = pageSize;
    }

    public String getTotalRows() {
        return mTotalRows;
    }

    public void setTotalRows(String totalRows) {
        mTotalRows = totalRows;
    }
}
