/*
 * Carries one dealer-side record, built either from a JSON object or by unpacking a Parcel through
 * CREATOR, and flattened again by writeToParcel. Both the JSON path and the Parcel path fill only
 * dealerId, name, minOrderQuantity and minOrderRatio. userId, prodId, prodCode and the checked
 * flag are set only through their setters. writeToParcel and the Parcel constructor must keep the
 * same field order, because a Parcel reads strings back by position.
 */
package net.zenvotro.component.protocol.p7xx.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class M1314Response implements Parcelable {
    /**
     * Filled by neither constructor and not written to the Parcel, so after a Parcel round trip
     * this field and the next two are null.
     */
    private String mUserId;
    private String mProdId;
    private String mProdCode;
    private String mDealerId;
    private String mName;
    private String mMinOrderQuantity;
    private String mMinOrderRatio;

    /**
     * Local state only and not parceled, so an object recreated by CREATOR starts unchecked.
     */
    private boolean mIsChecked;

    /**
     * Reads in the exact order writeToParcel writes: dealerId, name, minOrderQuantity,
     * minOrderRatio. Reordering either side alone would shift values into the wrong fields.
     */
    protected M1314Response(Parcel in) {
        mDealerId = in.readString();
        mName = in.readString();
        mMinOrderQuantity = in.readString();
        mMinOrderRatio = in.readString();
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean checked) {
        mIsChecked = checked;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getProdId() {
        return mProdId;
    }

    public void setProdId(String prodId) {
        mProdId = prodId;
    }

    public String getProdCode() {
        return mProdCode;
    }

    public void setProdCode(String prodCode) {
        mProdCode = prodCode;
    }

    /**
     * Used by the Android framework to rebuild single instances and arrays of them from a Parcel.
     */
    public static final Creator<M1314Response> CREATOR = new Creator<M1314Response>() {
        @Override
        public M1314Response createFromParcel(Parcel in) {
            return new M1314Response(in);
        }

        @Override
        public M1314Response[] newArray(int size) {
            return new M1314Response[size];
        }
    };

    /**
     * optString without a default gives an empty string for a missing key, so these four fields
     * are non-null after JSON construction. A numeric JSON value such as 5 comes back as the
     * string "5".
     */
    public M1314Response(JSONObject json) {
        mDealerId = json.optString("dealerId");
        mName = json.optString("name");
        mMinOrderQuantity = json.optString("minOrderQuantity");
        mMinOrderRatio = json.optString("minOrderRatio");
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDealerId() {
        return mDealerId;
    }

    public void setDealerId(String dealerId) {
        this.mDealerId = dealerId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getMinOrderQuantity() {
        return mMinOrderQuantity;
    }

    public void setMinOrderQuantity(String minOrderQuantity) {
        this.mMinOrderQuantity = minOrderQuantity;
    }

    public String getMinOrderRatio() {
        return mMinOrderRatio;
    }

    public void setMinOrderRatio(String minOrderRatio) {
        this.mMinOrderRatio = minOrderRatio;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDealerId);
        dest.writeString(mName);
        dest.writeString(mMinOrderQuantity);
        dest.writeString(mMinOrderRatio);
    }
}
