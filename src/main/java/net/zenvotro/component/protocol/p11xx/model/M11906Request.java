/*
 * Mutable pair of a customer id and a store POI code; both are primitive longs, so an unset value
 * reads as 0 rather than null.
 */
package net.zenvotro.component.protocol.p11xx.model;

public class M11906Request {

    private long mCustomerId;
    private long mStorePoiCode;

    public long getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(long customerId) {
        this.mCustomerId = customerId;
    }

    public long getStorePoiCode() {
        return mStorePoiCode;
    }

    public void setStorePoiCode(long storePoiCode) {
        this.mStorePoiCode = storePoiCode;
    }

}
