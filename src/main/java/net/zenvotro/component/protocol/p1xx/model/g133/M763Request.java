package net.zenvotro.component.protocol.p1xx.model.g133;

import org.json.JSONArray;

/**
 * Plain holder like the other request classes in this package. Setters accept null and store
 * values unchanged. The first five accessors use the getmX form and the last three the getX form.
 */
public class M763Request {
    private String mUserId;
    private String mDealerId;
    /**
     * The getter returns the stored array itself, not a copy, so edits made through either
     * reference affect this request.
     */
    private JSONArray  mJson;
    /**
     * Coordinates are kept as strings with no parsing or range check.
     */
    private String mLat;
    private String mLon;
    private String mPreOrderNo;
    private String mProxiedStoreCustomerId;
    private String mDriverCustomerId;


    /**
     * @return the mUserId
     */
    public String getmUserId() {
        return mUserId;
    }
    /**
     * @param mUserId the mUserId to set
     */
    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }
    /**
     * @return the mDealerId
     */
    public String getmDealerId() {
        return mDealerId;
    }
    /**
     * @param mDealerId the mDealerId to set
     */
    public void setmDealerId(String mDealerId) {
        this.mDealerId = mDealerId;
    }
    /**
     * @return the mJson
     */
    public JSONArray getmJson() {
        return mJson;
    }
    /**
     * @param mJson the mJson to set
     */
    public void setmJson(JSONArray mJson) {
        this.mJson = mJson;
    }
    /**
     * @return the mLat
     */
    public String getmLat() {
        return mLat;
    }
    /**
     * @param mLat the mLat to set
     */
    public void setmLat(String mLat) {
        this.mLat = mLat;
    }
    /**
     * @return the mLon
     */
    public String getmLon() {
        return mLon;
    }
    /**
     * @param mLon the mLon to set
     */
    public void setmLon(String mLon) {
        this.mLon = mLon;
    }

    /**
     * @return the mPreOrderNo
     */
    public String getPreOrderNo() {
        return mPreOrderNo;
    }

    /**
     * @param mPreOrderNo the mPreOrderNo to set
     */
    public void setPreOrderNo(String mPreOrderNo) {
        this.mPreOrderNo = mPreOrderNo;
    }


    /**
     * @return the mProxiedStoreCustomerId
     */
    public String getProxiedStoreCustomerId() {
        return mProxiedStoreCustomerId;
    }

    /**
     * @param mProxiedStoreCustomerId the mProxiedStoreCustomerId to set
     */
    public void setProxiedStoreCustomerId(String mProxiedStoreCustomerId) {
        this.mProxiedStoreCustomerId = mProxiedStoreCustomerId;
    }

    /**
     * @return the mDriverCustomerId
     */
    public String getDriverCustomerId() {
        return mDriverCustomerId;
    }

    /**
     * @param mDriverCustomerId the mDriverCustomerId to set
     */
    public void setDriverCustomerId(String mDriverCustomerId) {
        this.mDriverCustomerId = mDriverCustomerId;
    }


}
