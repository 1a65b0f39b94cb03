/*
 * Carries three string identifiers for one request: user, video and play record. Fields start
 * null, are set one by one through setters, and are returned unchanged with no validation.
 */
package net.zenvotro.component.protocol.p2xx.modle;

public class M287Request {

    private String mUserId;
    private String mVideoId;
    private String mPlayRecordId;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    public String getPlayRecordId() {
        return mPlayRecordId;
    }

    public void setPlayRecordId(String playRecordId) {
        mPlayRecordId = playRecordId;
    }
}
