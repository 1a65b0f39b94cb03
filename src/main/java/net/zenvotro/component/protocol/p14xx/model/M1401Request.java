/*
 * Holds the fields of one photo submission: user and order ids, coordinates, where and when the
 * photo was taken, the file name and raw bytes, and several classification strings. The setters
 * store values unchanged. The getters for user id, order id, coordinates, photo position, photo
 * time and file name turn null or empty into "", so callers can use them without null checks. The
 * getters for belongs, belongsid, dscr, bsType and the file bytes return the stored value, which
 * may be null.
 */
package net.zenvotro.component.protocol.p14xx.model;

import android.text.TextUtils;

public class M1401Request {
    private String mUserId;     //白领CUS号
    private String mOrderId;    //大订单号
    private String mLatitude;   //纬度
    private String mLongitude;  //经度
    private String mPhotoPositon;   //照片拍摄位置
    private String mPhotoTime;   //照片拍摄时间
    private String mFilename;
    /**
     * The setter stores this reference and the getter returns the same reference, so changes to
     * the array made by the caller show through in this object.
     */
    private byte[] mFileByte;
    private String mBsType;
    private String mBelongsid;
    private String mBelongs;
    private String mDscr;

    /**
     * Unlike the user, order and location getters below, this one has no empty-string fallback and
     * may return null.
     */
    public String getBelongs() {
        return mBelongs;
    }

    public void setBelongs(String belongs) {
        mBelongs = belongs;
    }

    public String getBelongsid() {
        return mBelongsid;
    }

    public void setBelongsid(String belongsid) {
        mBelongsid = belongsid;
    }

    public String getDscr() {
        return mDscr;
    }

    public void setDscr(String dscr) {
        mDscr = dscr;
    }

    public String getBsType() {
        return mBsType;
    }

    public void setBsType(String bsType) {
        mBsType = bsType;
    }

    public String getUserId() {
        // TextUtils.isEmpty treats null and "" alike, so this getter never returns null. The same
        // pattern is used by the other guarded getters.
        return TextUtils.isEmpty(mUserId) ? "" : mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public byte[] getFileByte() {
        return mFileByte;
    }

    public void setFileByte(byte[] fileByte) {
        mFileByte = fileByte;
    }

    public String getFilename() {
        return TextUtils.isEmpty(mFilename) ? "" : mFilename;
    }

    public void setFilename(String fileName) {
        mFilename = fileName;
    }

    public String getOrderId() {
        return TextUtils.isEmpty(mOrderId) ? "" : mOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public String getPhotoTime() {
        return TextUtils.isEmpty(mPhotoTime) ? "" : mPhotoTime;
    }

    public void setPhotoTime(String photoTime) {
        mPhotoTime = photoTime;
    }

    public String getLatitude() {
        return TextUtils.isEmpty(mLatitude) ? "" : mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getLongitude() {
        return TextUtils.isEmpty(mLongitude) ? "" : mLongitude;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public String getPhotoPositon() {
        return TextUtils.isEmpty(mPhotoPositon) ? "" : mPhotoPositon;
    }

    public void setPhotoPositon(String photoPositon) {
        mPhotoPositon = photoPositon;
    }
}
