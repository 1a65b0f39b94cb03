/*
 * Store entry built either from one element of a store list parsed by M1211Response, or left at
 * defaults by the no-argument constructor and filled through setters. The JSON constructor maps
 * server keys onto differently named fields: fileUrl to the picture, poiName to the name, poiCode
 * to the code and numberOfTasks to the task count. It reads them with opt accessors, so missing
 * keys never throw. Only getStoreAddress guards against null.
 */
package net.zenvotro.component.protocol.p12xx.model;

import org.json.JSONObject;

public class StoreInfo {

    private int mStatus;
    private String mStorePic;
    private String mStoreName;
    private int mStoreCode;
    private int mTaskCount;
    private int mDistance;
    private double mLongitude;
    private double mLatitude;
    private String mStoreAddress;
    private int mNumberOfUser;

    public StoreInfo() {
    }

    public StoreInfo(JSONObject jsonObject) {
        // optInt yields 0 for a missing or unparsable key and coerces numeric text, so "12" is
        // stored as 12 and an absent status or distance reads as 0.
        mStatus = jsonObject.optInt("status");
        mStorePic = jsonObject.optString("fileUrl");
        mStoreName = jsonObject.optString("poiName");
        mStoreCode = jsonObject.optInt("poiCode");
        mDistance = jsonObject.optInt("distance");
        mTaskCount = jsonObject.optInt("numberOfTasks");
        // optDouble yields NaN, not 0, when the key is missing, so an absent coordinate reads as
        // NaN.
        mLongitude = jsonObject.optDouble("longitude");
        mLatitude = jsonObject.optDouble("latitude");
        mStoreAddress = jsonObject.optString("address");
        mNumberOfUser = jsonObject.optInt("numberOfUser");
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getStorePic() {
        return mStorePic;
    }

    public void setStorePic(String storePic) {
        mStorePic = storePic;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public void setStoreName(String storeName) {
        mStoreName = storeName;
    }

    public int getStoreCode() {
        return mStoreCode;
    }

    public void setStoreCode(int storeCode) {
        mStoreCode = storeCode;
    }

    public int getTaskCount() {
        return mTaskCount;
    }

    public void setTaskCount(int taskCount) {
        mTaskCount = taskCount;
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public String getStoreAddress() {
        // The JSON constructor already stores an empty string for a missing address, so this guard
        // matters after setStoreAddress(null) or the no-argument constructor.
        return mStoreAddress == null ? "" : mStoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        mStoreAddress = storeAddress;
    }

    public int getNumberOfUser() {
        return mNumberOfUser;
    }

    public void setNumberOfUser(int numberOfUser) {
        mNumberOfUser = numberOfUser;
    }

    @Override
    public String toString() {
        // Concatenates all ten fields into one line of text.
        return "StoreInfo{"
                + "mStatus='" + mStatus
                + "mStorePic='" + mStorePic + '\''
                + ", mStoreName='" + mStoreName + '\''
                + ", mStoreCode=" + mStoreCode
                + ", mTaskCount=" + mTaskCount
                + ", mDistance=" + mDistance
                + ", mStoreAddress=" + mStoreAddress
                + ", mLongitude=" + mLongitude
                + ", mLatitude=" + mLatitude
                + ", mNumberOfUser=" + mNumberOfUser
                + '}';
    }


}
