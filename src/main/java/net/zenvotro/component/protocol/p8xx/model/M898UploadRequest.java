package net.zenvotro.component.protocol.p8xx.model;

/**
 * An image to upload through 898: who, the file, its business type, where it was taken and a note.
 */
public class M898UploadRequest {
    private String mUserId;
    private String mFilename;
    private byte[] mFileByte;
    private String mBsType;
    private double mLat;
    private double mLon;
    private String mDscr;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getFilename() {
        return mFilename;
    }

    public void setFilename(String filename) {
        mFilename = filename;
    }

    public byte[] getFileByte() {
        return mFileByte;
    }

    public void setFileByte(byte[] fileByte) {
        mFileByte = fileByte;
    }

    public String getBsType() {
        return mBsType;
    }

    public void setBsType(String bsType) {
        mBsType = bsType;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public double getLon() {
        return mLon;
    }

    public void setLon(double lon) {
        mLon = lon;
    }

    public String getDscr() {
        return mDscr;
    }

    public void setDscr(String dscr) {
        mDscr = dscr;
    }
}
