package net.zenvotro.component.protocol.p1xx.model.g133;

/**
 * Plain holder. Each setter stores the value as given, null included, and nothing is validated or
 * transformed. The last two accessors drop the m from their names while the others keep it.
 */
public class M111Request {
    /**
     * Held as a plain String and returned unchanged by its getter.
     */
    private String mPassword;
    private String mCustomId;
    private String mLat;
    private String mLon;
    private String mProxiedStoreCustomerId;
    private String mDriverCustomerId;


    /**
     * @return the mPassword
     */
    public String getmPassword() {
        return mPassword;
    }
    /**
     * @param mPassword the mPassword to set
     */
    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }
    /**
     * @return the mCustomId
     */
    public String getmCustomId() {
        return mCustomId;
    }
    /**
     * @param mCustomId the mCustomId to set
     */
    public void setmCustomId(String mCustomId) {
        this.mCustomId = mCustomId;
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
