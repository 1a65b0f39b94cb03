/*
 * Holds one dealer's details. They are filled from a JSON object by instance() or through the
 * setters, and passed between Android components as a Parcelable. The online and isHph flags are
 * stored as the raw strings "1"/"0" and exposed as booleans by comparing with "1". writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, and CREATOR connects
 * the second to Android's unparcelling.
 */
package net.zenvotro.component.protocol.datamodle;

import android.os.Parcel;
import android.os.Parcelable;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DealerInfo implements Parcelable{

    private static final String TAG = DealerInfo.class.getSimpleName();

    private String mDealerid = null;
    private String mDealername = null;
    private String mDealtip = null;
    /**
     * Raw flag taken from payInfo.isOnline; only the exact string "1" counts as online, so "0", ""
     * or null all read as false.
     */
    private String mIsOnline = null;
    private String mPaySelect = null;
    private String mMinOrderAmount = null;
    private String mDistributionDiff=null;
    private static final String ISONLINE_ONLINE = "1";
    /**
     * Raw flag from the isHph key, read the same way as mIsOnline: only "1" makes getIsHph() true.
     */
    private String mIsHph = null;
    /**
     * Not read from JSON; it changes only through setIsRecommend or a Parcel.
     */
    private boolean mIsRecommend = false;
    /**
     * Not written to or read from the Parcel, so a copy rebuilt from a Parcel always starts with
     * false.
     */
    private boolean mIsCheck = false;
    private static final String IS_HPH = "1";

    /**
     * 是否隐藏邀请码选项
     * <p>值为true则隐藏</p>
     */
    private boolean mIsShowInvite = false;

    public DealerInfo() {
    }

    public String getDealerid() {
        return mDealerid;
    }

    public void setDealerid(String dealerid) {
        mDealerid = dealerid;
    }

    public String getDealername() {
        return mDealername;
    }

    public void setDealername(String dealername) {
        mDealername = dealername;
    }

    public String getDealtip() {
        return mDealtip;
    }

    public void setDealtip(String dealtip) {
        mDealtip = dealtip;
    }

    public boolean getIsOnline() {
        return ISONLINE_ONLINE.equals(mIsOnline);
    }


    public String getMinOrderAmount() {
        return mMinOrderAmount;
    }

    public void setMinOrderAmount(String minOrderAmount) {
        mMinOrderAmount = minOrderAmount;
    }

    public boolean isIsRecommend() {
        return mIsRecommend;
    }

    public void setIsRecommend(boolean mIsRecommend) {
        this.mIsRecommend = mIsRecommend;
    }
    public boolean isIsCheck() {
        return mIsCheck;
    }

    public void setIsCheck(boolean mIsCheck) {
        this.mIsCheck = mIsCheck;
    }
    public String getDistributionDiff() {
        return mDistributionDiff;
    }

    public void setDistributionDiff(String distributionDiff) {
        this.mDistributionDiff = distributionDiff;
    }
    public boolean getIsHph() {
        return IS_HPH.equals(mIsHph);
    }

    /**
     * Stores the string form so that getIsHph, the parcel and JSON-sourced values all share one
     * representation.
     */
    public void setIsHph(boolean isHph) {
        if (isHph) {
            mIsHph = "1";
        } else {
            mIsHph = "0";
        }
    }

    public boolean isShowInvite() {
        return mIsShowInvite;
    }

    public void setIsShowInvite(boolean mShowInvite) {
        this.mIsShowInvite = mShowInvite;
    }

    /**
     * Same string encoding as setIsHph; getIsOnline then compares against ISONLINE_ONLINE.
     */
    public void setIsOnline(boolean isOnline) {
        if (isOnline) {
            mIsOnline = "1";
        } else {
            mIsOnline = "0";
        }
    }

    public String getPaySelect() {
        return mPaySelect;
    }

    public void setPaySelect(String paySelect) {
        mPaySelect = paySelect;
    }
    
    /**
     * Fills only the fields whose keys are present, so fields missing from the JSON keep their
     * current values. Calling it twice merges the second object over the first.
     */
    public void instance(String json){
        try{

            JSONObject jobj = new JSONObject(json);

            if (jobj.has("dealerid"))
                mDealerid = jobj.getString("dealerid");
            if (jobj.has("dealername"))
                mDealername = jobj.getString("dealername");
            if (jobj.has("dealtip"))
                mDealtip = jobj.getString("dealtip");
            // isOnline and selectedType live in a nested payInfo object. optString yields "" for a
            // missing key, so a payInfo without isOnline sets mIsOnline to "" and the dealer reads
            // as offline.
            JSONObject jsonPayInfo = jobj.optJSONObject("payInfo");
            if(jsonPayInfo != null) {
                mIsOnline = jsonPayInfo.optString("isOnline");
                mPaySelect = jsonPayInfo.optString("selectedType");
            }
            if (jobj.has("minOrderAmount")) {
                mMinOrderAmount = jobj.getString("minOrderAmount");
            }
            if (jobj.has("isHph")) {
                mIsHph = jobj.getString("isHph");
            }
            // Per the field's doc, true hides the invite option. getBoolean throws if the value is
            // not a boolean or a "true"/"false" string.
            if(jobj.has("hiddenInviter")){
                mIsShowInvite = jobj.getBoolean("hiddenInviter");
            }

        }catch (JSONException ex){
            // On a parse error the exception is only logged; fields assigned before the failing
            // key stay set.
            WinLog.e(ex);
        }    	
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // The write order here (id, tip, name, ...) differs from the declaration order. The Parcel
        // constructor mirrors it exactly, and any added field must go in the same position in
        // both.
        dest.writeString(mDealerid);
        dest.writeString(mDealtip);
        dest.writeString(mDealername);
        dest.writeString(mIsOnline);
        dest.writeString(mPaySelect);
        dest.writeString(mMinOrderAmount);
        // Booleans travel as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (mIsRecommend ? 1 : 0));
        dest.writeString(mDistributionDiff);
        dest.writeString(mIsHph);
        dest.writeByte((byte) (mIsShowInvite ? 1 : 0));
    }

    protected DealerInfo(Parcel in) {
        mDealerid = in.readString();
        mDealtip = in.readString();
        mDealername = in.readString();
        mIsOnline = in.readString();
        mPaySelect = in.readString();
        mMinOrderAmount = in.readString();
        mIsRecommend = in.readByte() != 0;
        mDistributionDiff = in.readString();
        mIsHph = in.readString();
        mIsShowInvite = in.readByte() != 0;
    }

    public static final Creator<DealerInfo> CREATOR = new Creator<DealerInfo>() {
        public DealerInfo createFromParcel(Parcel source) {
            return new DealerInfo(source);
        }

        public DealerInfo[] newArray(int size) {
            return new DealerInfo[size];
        }
    };
}
