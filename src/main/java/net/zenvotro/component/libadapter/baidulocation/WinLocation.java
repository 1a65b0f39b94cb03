package net.zenvotro.component.libadapter.baidulocation;

import java.io.Serializable;

/**
 * One location fix: coordinates, accuracy, time, provider type and the reverse-geocoded address.
 */
public class WinLocation implements Serializable {

    private double mLatitude;
    private double mLongitude;
    private float mAccuracy;
    private long mLocTime;
    private int mLocationType;
    private float mRadius;
    private String mAddress;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mStreet;
    private String mCoortype;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public float getAccuracy() {
        return mAccuracy;
    }

    public void setAccuracy(float accuracy) {
        mAccuracy = accuracy;
    }

    public long getLocTime() {
        return mLocTime;
    }

    public void setLocTime(long locTime) {
        mLocTime = locTime;
    }

    public int getLocationType() {
        return mLocationType;
    }

    public void setLocationType(int locationType) {
        mLocationType = locationType;
    }

    public float getRadius() {
        return mRadius;
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public String getCoortype() {
        return mCoortype;
    }

    public void setCoortype(String coortype) {
        mCoortype = coortype;
    }
}
