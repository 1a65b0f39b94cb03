package net.zenvotro.component.protocol.p2xx.modle;

import java.util.List;

/** Request of protocol 22502. */
public class M22502Request {

    private String mActivityId;
    private String mCoordinateType;
    private String mLon;
    private String mLat;
    private String mSrCustomerId;
    private String mStoreCode;
    private String mLocaleDesc;
    private List<ImageInfo> mImageInfo;

    public String getActivityId() {
        return mActivityId;
    }

    public void setActivityId(String activityId) {
        mActivityId = activityId;
    }

    public String getCoordinateType() {
        return mCoordinateType;
    }

    public void setCoordinateType(String coordinateType) {
        mCoordinateType = coordinateType;
    }

    public String getLon() {
        return mLon;
    }

    public void setLon(String lon) {
        mLon = lon;
    }

    public String getLat() {
        return mLat;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public String getSrCustomerId() {
        return mSrCustomerId;
    }

    public void setSrCustomerId(String srCustomerId) {
        mSrCustomerId = srCustomerId;
    }

    public String getStoreCode() {
        return mStoreCode;
    }

    public void setStoreCode(String storeCode) {
        mStoreCode = storeCode;
    }

    public String getLocaleDesc() {
        return mLocaleDesc;
    }

    public void setLocaleDesc(String localeDesc) {
        mLocaleDesc = localeDesc;
    }

    public List<ImageInfo> getImageInfo() {
        return mImageInfo;
    }

    public void setImageInfo(List<ImageInfo> imageInfo) {
        mImageInfo = imageInfo;
    }

    /** One picture of the request: its name and address. */
    public static class ImageInfo {
        private String mImgName;
        private String mImgUrl;

        public ImageInfo(String imgName, String imgUrl) {
            mImgName = imgName;
            mImgUrl = imgUrl;
        }

        public String getImgName() {
            return mImgName;
        }

        public String getImgUrl() {
            return mImgUrl;
        }
    }
}
