package net.zenvotro.component.protocol.p1xx.model.g133;

import org.json.JSONArray;

/**
 * Plain holder for request values. Setters store whatever is passed, null included, with no checks
 * or conversion. Accessors mix the getmX and getX naming, so callers must use the exact names
 * shown.
 */
public class M106Request {
    private String mAreaSysNo;
    private String mUserId;
    private String mProdIds;
    /**
     * Latitude and longitude stay strings. Nothing here parses them or checks a range.
     */
    private String mLat;
    private String mLon;
    /**
     * Kept as a JSONArray rather than text. The getter and setter pass the same instance through,
     * so changes made to it after setting show up in this request.
     */
    private JSONArray  mCartList;
    private String mProxiedStoreCustomerId;
    private String mPreOrderNo;
    private String mDriverCustomerId;


    /**
     * @return the mAreaSysNo
     */
    public String getmAreaSysNo() {
        return mAreaSysNo;
    }
    /**
     * @param mAreaSysNo the mAreaSysNo to set
     */
    public void setmAreaSysNo(String mAreaSysNo) {
        this.mAreaSysNo = mAreaSysNo;
    }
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
     * @return the mProdIds
     */
    public String getmProdIds() {
        return mProdIds;
    }
    /**
     * @param mProdIds the mProdIds to set
     */
    public void setmProdIds(String mProdIds) {
        this.mProdIds = mProdIds;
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
     * @return the mCartList
     */
    public JSONArray getmCartList() {
        return mCartList;
    }

    /**
     * @param mCartList the mCartList to set
     */
    public void setmCartList(JSONArray mCartList) {
        this.mCartList = mCartList;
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
