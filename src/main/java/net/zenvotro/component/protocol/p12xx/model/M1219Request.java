/*
 * Search input for WinProtocol1219: a user id, a keyword, the coordinates as text, and optional
 * activity and team ids.
 */
package net.zenvotro.component.protocol.p12xx.model;

public class M1219Request {

    private String mKeyWord;
    /**
     * The coordinates are strings and are sent exactly as set.
     */
    private String mLatitude;
    private String mLongitude;
    private String mUserId;
    private String mActivityId;
    private String mTeamId;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    /**
     * Substitutes an empty string for null, so the activityId key always appears in the 1219 body.
     */
    public String getActivityId() {
        return mActivityId == null ? "" : mActivityId;
    }

    public void setActivityId(String activityId) {
        mActivityId = activityId;
    }

    /**
     * Same null handling as getActivityId, for the teamId key.
     */
    public String getTeamId() {
        return mTeamId == null ? "" : mTeamId;
    }

    public void setTeamId(String teamId) {
        mTeamId = teamId;
    }
}
