package net.zenvotro.component.protocol.p2xx.modle;

/** Request of protocol 271. */
public class M271Request {

    private String mLat;
    private String mLon;
    private String mUserId;

    public String getLat() {
        return mLat;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public String getLon() {
        return mLon;
    }

    public void setLon(String lon) {
        mLon = lon;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

}
