/*
 * Represents one order row in a search page. It is parsed by Gson through @SerializedName keys and
 * made Parcelable so a row can be passed between Android components. The Parcel constructor and
 * writeToParcel move all 26 fields as a fixed sequence of ints and strings. CREATOR lets the
 * framework and ReturnedSupplementPojo rebuild rows from that sequence. Only six fields have
 * getters; the rest travel through the parcel without being read here.
 */
package net.zenvotro.component.protocol.hph.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReturnedSupplementBean implements Parcelable {

    /**
     * The numeric fields are ints, so a key absent from the JSON leaves 0 in the field.
     */
    @Expose
    @SerializedName("itemId")
    private int mItemId;
    @Expose
    @SerializedName("orderNo")
    private String mOrderNo;
    @Expose
    @SerializedName("orderDate")
    private String mOrderDate;
    @Expose
    @SerializedName("dispatchingOrderNo")
    private String mDispatchingOrderNo;
    @Expose
    @SerializedName("status")
    private int mStatus;
    @Expose
    @SerializedName("distributorId")
    private int mDistributorId;
    @Expose
    @SerializedName("distributorName")
    private String mDistributorName;
    @Expose
    @SerializedName("distributorType")
    private int mDistributorType;
    @Expose
    @SerializedName("distributorAddress")
    private String mDistributorAddress;
    @Expose
    @SerializedName("distributorPhone")
    private String mDistributorPhone;
    @Expose
    @SerializedName("dealerCode")
    private int mDealerCode;
    @Expose
    @SerializedName("dealerName")
    private String mDealerName;
    @Expose
    @SerializedName("skuNum")
    private int mSkuNum;
    @Expose
    @SerializedName("orderSkuNum")
    private int mOrderSkuNum;
    @Expose
    @SerializedName("brandCode")
    private String mBrandCode;
    @Expose
    @SerializedName("brandName")
    private String mBrandName;
    @Expose
    @SerializedName("skuType")
    private int mSkuType;
    @Expose
    @SerializedName("prodId")
    private String mProdId;
    @Expose
    @SerializedName("prodName")
    private String mProdName;
    @Expose
    @SerializedName("prodSku")
    private String mProdSku;
    @Expose
    @SerializedName("prodPrice")
    private String mProdPrice;
    @Expose
    @SerializedName("endDateAnticipated")
    private String mEndDateAnticipated;
    @Expose
    @SerializedName("timeBucket")
    private String mTimeBucket;
    @Expose
    @SerializedName("prodImgSmallUrl")
    private String mProdImgSmallUrl;
    @Expose
    @SerializedName("updatedBy")
    private String mUpdatedBy;
    @Expose
    @SerializedName("updated")
    private String mUpdated;

    public String getOrderNo() {
        return mOrderNo;
    }

    public String getDealerName() {
        return mDistributorName;
    }

    public int getmSkuNum() {
        return mOrderSkuNum;
    }

    public String getProdImgSmallUrl() {
        return mProdImgSmallUrl;
    }

    public String getEndDateAnticipated() {
        return mEndDateAnticipated;
    }

    public String getTimeBucket() {
        return mTimeBucket;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, ints with readInt and
     * strings with readString. A Parcel stores no field names, so a shifted step gives later
     * fields the wrong values; for example, reading mOrderDate before mOrderNo would swap the two
     * strings. A new field must be added at the same position in both methods.
     */
    protected ReturnedSupplementBean(Parcel in) {
        mItemId = in.readInt();
        // readString returns null for a string that was written as null, so fields the server left
        // out stay null after the round trip.
        mOrderNo = in.readString();
        mOrderDate = in.readString();
        mDispatchingOrderNo = in.readString();
        mStatus = in.readInt();
        mDistributorId = in.readInt();
        mDistributorName = in.readString();
        mDistributorType = in.readInt();
        mDistributorAddress = in.readString();
        mDistributorPhone = in.readString();
        mDealerCode = in.readInt();
        mDealerName = in.readString();
        mSkuNum = in.readInt();
        mOrderSkuNum = in.readInt();
        mBrandCode = in.readString();
        mBrandName = in.readString();
        mSkuType = in.readInt();
        mProdId = in.readString();
        mProdName = in.readString();
        mProdSku = in.readString();
        mProdPrice = in.readString();
        mEndDateAnticipated = in.readString();
        mTimeBucket = in.readString();
        mProdImgSmallUrl = in.readString();
        mUpdatedBy = in.readString();
        mUpdated = in.readString();
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same 26 values in the same order the Parcel constructor reads them, so keep
        // the two sequences aligned.
        dest.writeInt(mItemId);
        dest.writeString(mOrderNo);
        dest.writeString(mOrderDate);
        dest.writeString(mDispatchingOrderNo);
        dest.writeInt(mStatus);
        dest.writeInt(mDistributorId);
        dest.writeString(mDistributorName);
        dest.writeInt(mDistributorType);
        dest.writeString(mDistributorAddress);
        dest.writeString(mDistributorPhone);
        dest.writeInt(mDealerCode);
        dest.writeString(mDealerName);
        dest.writeInt(mSkuNum);
        dest.writeInt(mOrderSkuNum);
        dest.writeString(mBrandCode);
        dest.writeString(mBrandName);
        dest.writeInt(mSkuType);
        dest.writeString(mProdId);
        dest.writeString(mProdName);
        dest.writeString(mProdSku);
        dest.writeString(mProdPrice);
        dest.writeString(mEndDateAnticipated);
        dest.writeString(mTimeBucket);
        dest.writeString(mProdImgSmallUrl);
        dest.writeString(mUpdatedBy);
        dest.writeString(mUpdated);
    }

    /**
     * Parcelable requires this for reconstruction, and ReturnedSupplementPojo passes it to
     * createTypedArrayList to rebuild its row list.
     */
    public static final Creator<ReturnedSupplementBean> CREATOR = new Creator<ReturnedSupplementBean>() {
        @Override
        public ReturnedSupplementBean createFromParcel(Parcel in) {
            return new ReturnedSupplementBean(in);
        }

        @Override
        public ReturnedSupplementBean[] newArray(int size) {
            // Creates an array of the requested size with every slot null, as Parcelable array
            // creation expects.
            return new ReturnedSupplementBean[size];
        }
    };
}
