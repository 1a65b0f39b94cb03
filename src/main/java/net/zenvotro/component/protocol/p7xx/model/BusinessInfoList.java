/*
 * Holds one entry built from a JSON object. Three strings are read once in the constructor. A
 * selection flag, never read from JSON, starts false and changes only through setSelected.
 */
package net.zenvotro.component.protocol.p7xx.model;

import org.json.JSONObject;

public class BusinessInfoList {

    private String mSrMobile;
    private String mSrName;
    private String mBrandName;

    private boolean mIsSelected = false;

    /**
     * optString with an explicit "" default gives an empty string for a missing key, so the
     * getters return non-null after construction unless a setter later stores null.
     */
    public BusinessInfoList(JSONObject json) {
        mSrMobile = json.optString("srMobile", "");
        mSrName = json.optString("srName", "");
        mBrandName = json.optString("brandName", "");
    }

    public String getSrMobile() {
        return mSrMobile;
    }

    public void setSrMobile(String srMobile) {
        this.mSrMobile = srMobile;
    }

    public String getSrName() {
        return mSrName;
    }

    public void setSrName(String srName) {
        this.mSrName = srName;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public void setBrandName(String brandName) {
        this.mBrandName = brandName;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }
}
