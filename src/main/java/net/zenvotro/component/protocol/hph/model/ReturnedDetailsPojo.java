/*
 * Holds the header of one order detail, as parsed by Gson from the details response: distributor
 * contact, order date, and the expected arrival date and time slot. It also holds the item lines,
 * which come from the skuOrderItems key and are exposed through getData.
 */
package net.zenvotro.component.protocol.hph.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnedDetailsPojo {

    @Expose
    @SerializedName("distributorAddress")
    private String mDistributorAddress;
    @Expose
    @SerializedName("distributorName")
    private String mDistributorName;
    @Expose
    @SerializedName("distributorPhone")
    private String mDistributorPhone;
    /**
     * The distributor id and type are read into ints but have no getter here, and missing keys
     * leave them 0.
     */
    @Expose
    @SerializedName("distributorId")
    private int mDistributorId;
    @Expose
    @SerializedName("distributorType")
    private int mDistributorType;
    @Expose
    @SerializedName("endDateAnticipated")
    private String mEndDateAnticipated;
    @Expose
    @SerializedName("orderNo")
    private String mOrderNo;
    @Expose
    @SerializedName("orderDate")
    private String mOrderDate;
    @Expose
    @SerializedName("timeBucket")
    private String mTimeBucket;

    @Expose
    @SerializedName("skuOrderItems")
    private List<ReturnedDetailsBean> mData;

    public String getOrderNo() {
        return mOrderNo;
    }

    public String getOrderDate() {
        return mOrderDate;
    }

    public String getDistributorName() {
        return mDistributorName;
    }

    public String getDistributorPhone() {
        return mDistributorPhone;
    }

    public String getDistributorAddress() {
        return mDistributorAddress;
    }

    public String getEndDateAnticipated() {
        return mEndDateAnticipated;
    }

    public String getTimeBucket() {
        return mTimeBucket;
    }

    /**
     * Returns the list Gson built itself, without copying it, and returns null when the response
     * has no skuOrderItems key.
     */
    public List<ReturnedDetailsBean> getData() {
        return mData;
    }
}
