package net.zenvotro.component.protocol.p4xx.model;

import org.json.JSONArray;

/**
 * Request of protocol 412 (update the user's profile, with an optional picture file).
 */
public class M412Request {
    private JSONArray mCustom;
    private byte[] mFileByte;
    private String mUploadFileName;
    private String mChannel;
    private String mChannelId;
    private String mCounterQuantity;
    private String mLat;
    private String mLon;

    public JSONArray getCustom() {
        return mCustom;
    }

    public void setCustom(JSONArray value) {
        mCustom = value;
    }

    public byte[] getFileByte() {
        return mFileByte;
    }

    public void setFileByte(byte[] value) {
        mFileByte = value;
    }

    public String getUploadFileName() {
        return mUploadFileName;
    }

    public void setUploadFileName(String value) {
        mUploadFileName = value;
    }

    public String getChannel() {
        return mChannel;
    }

    public void setChannel(String value) {
        mChannel = value;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String value) {
        mChannelId = value;
    }

    public String getCounterQuantity() {
        return mCounterQuantity;
    }

    public void setCounterQuantity(String value) {
        mCounterQuantity = value;
    }

    public String getLat() {
        return mLat;
    }

    public void setLat(String value) {
        mLat = value;
    }

    public String getLon() {
        return mLon;
    }

    public void setLon(String value) {
        mLon = value;
    }

}
