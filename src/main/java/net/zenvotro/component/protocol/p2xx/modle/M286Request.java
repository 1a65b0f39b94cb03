/*
 * Holds the paging and filter parameters of one request as plain strings: user, page number and
 * size, label and video ids. Every field starts null and changes only through its setter, with no
 * checking or conversion, so callers pass numbers already formatted as text.
 */
package net.zenvotro.component.protocol.p2xx.modle;

public class M286Request {

    private String mUserId;
    private String mPageNo;
    private String mPageSize;
    private String mLabelId;
    private String mVideoId;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getPageNo() {
        return mPageNo;
    }

    public void setPageNo(String pageNo) {
        this.mPageNo = pageNo;
    }

    public String getPageSize() {
        return mPageSize;
    }

    public void setPageSize(String pageSize) {
        mPageSize = pageSize;
    }

    public String getLabelId() {
        return mLabelId;
    }

    public void setLabelId(String labelId) {
        mLabelId = labelId;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }
}
