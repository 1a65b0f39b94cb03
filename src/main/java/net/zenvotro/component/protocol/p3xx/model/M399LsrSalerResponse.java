/*
 * Holds one saler or store record parsed from a JSON object, with twenty-one text fields and an
 * int offline flag, and carries it between Android components as a Parcelable. The JSON
 * constructor reads every field with opt getters. The Parcel constructor is reached only through
 * CREATOR, and writeToParcel writes fields in the same sequence that constructor reads them. Most
 * accessors return stored values unchanged; getOrderCount supplies a default, and the offline
 * accessors convert between the int and a boolean.
 */
package net.zenvotro.component.protocol.p3xx.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class M399LsrSalerResponse implements Parcelable {

    private String storeId;
    private String orgName;
    private String custSapid;
    /**
     * Named unlike the other fields; it is read and written through getCustomerId and
     * setCustomerId.
     */
    private String customer_id;
    private String status;
    private String distance;
    private String lastNum;
    private String nofinish;
    private String orderCount;
    private String installDate;
    private String nickName;
    private String cityName;
    private String address;
    private String mobile;
    private String url;
    private String lastOrderDate;
    private String defaultDealer;
    private String brandStoreCode;
    private String numberOfUser;
    private String hdhH5Url;
    private int offline; //0 online；1 offline
    private String salerTypeName;

    /**
     * Leaves every string null and offline at 0, so getOffline reports false and getOrderCount
     * reports "0" until setters are called.
     */
    public M399LsrSalerResponse() {
    }

    /**
     * Missing keys do not throw: strings fall back to org.json's empty default and offline to 0.
     * Two JSON keys differ from the field names: customerId fills customer_id and installationDate
     * fills installDate.
     */
    public M399LsrSalerResponse(JSONObject json) {
        this.storeId = json.optString("storeId");
        this.orgName = json.optString("orgName");
        this.custSapid = json.optString("custSapid");
        this.customer_id = json.optString("customerId");
        this.status = json.optString("status");
        this.distance = json.optString("distance");
        this.lastNum = json.optString("lastNum");
        this.nofinish = json.optString("nofinish");
        this.orderCount = json.optString("orderCount");
        this.installDate = json.optString("installationDate");
        this.nickName = json.optString("nickName");
        this.cityName = json.optString("cityName");
        this.address = json.optString("address");
        this.mobile = json.optString("mobile");
        this.url = json.optString("url");
        this.lastOrderDate = json.optString("lastOrderDate");
        this.defaultDealer = json.optString("defaultDealer");
        this.brandStoreCode = json.optString("brandStoreCode");
        this.numberOfUser = json.optString("numberOfUser");
        this.hdhH5Url = json.optString("hdhH5Url");
        // optInt also yields 0 when the value cannot be read as a number, which getOffline reports
        // as false.
        this.offline = json.optInt("offline");
        this.salerTypeName = json.optString("salerTypeName");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Private so that parcels are unpacked only through CREATOR. The reads follow writeToParcel
     * exactly: twenty strings, the offline int, then salerTypeName. Any change on one side must be
     * made on the other, or fields shift into their neighbours.
     */
    private M399LsrSalerResponse(Parcel in) {
        this.storeId = in.readString();
        this.orgName = in.readString();
        this.custSapid = in.readString();
        this.customer_id = in.readString();
        this.status = in.readString();
        this.distance = in.readString();
        this.lastNum = in.readString();
        this.nofinish = in.readString();
        this.orderCount = in.readString();
        this.installDate = in.readString();
        this.nickName = in.readString();
        this.cityName = in.readString();
        this.address = in.readString();
        this.mobile = in.readString();
        this.url = in.readString();
        this.lastOrderDate = in.readString();
        this.defaultDealer = in.readString();
        this.brandStoreCode = in.readString();
        this.numberOfUser = in.readString();
        this.hdhH5Url = in.readString();
        this.offline = in.readInt();
        this.salerTypeName = in.readString();
    }

    /**
     * Lets Parcel and Bundle rebuild instances and arrays of this type; the field name CREATOR is
     * required by the Parcelable contract.
     */
    public static final Creator<M399LsrSalerResponse> CREATOR = new Creator<M399LsrSalerResponse>() {
        @Override
        public M399LsrSalerResponse createFromParcel(Parcel in) {
            return new M399LsrSalerResponse(in);
        }

        @Override
        public M399LsrSalerResponse[] newArray(int size) {
            return new M399LsrSalerResponse[size];
        }
    };

    /**
     * The flags argument is not used; the write order here defines the layout the Parcel
     * constructor expects.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.storeId);
        parcel.writeString(this.orgName);
        parcel.writeString(this.custSapid);
        parcel.writeString(this.customer_id);
        parcel.writeString(this.status);
        parcel.writeString(this.distance);
        parcel.writeString(this.lastNum);
        parcel.writeString(this.nofinish);
        parcel.writeString(this.orderCount);
        parcel.writeString(this.installDate);
        parcel.writeString(this.nickName);
        parcel.writeString(this.cityName);
        parcel.writeString(this.address);
        parcel.writeString(this.mobile);
        parcel.writeString(this.url);
        parcel.writeString(this.lastOrderDate);
        parcel.writeString(this.defaultDealer);
        parcel.writeString(this.brandStoreCode);
        parcel.writeString(this.numberOfUser);
        parcel.writeString(this.hdhH5Url);
        parcel.writeInt(this.offline);
        parcel.writeString(this.salerTypeName);
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCustSapid() {
        return custSapid;
    }

    public void setCustSapid(String custSapid) {
        this.custSapid = custSapid;
    }

    public String getCustomerId() {
        return customer_id;
    }

    public void setCustomerId(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLastNum() {
        return lastNum;
    }

    public void setLastNum(String lastNum) {
        this.lastNum = lastNum;
    }

    public String getNofinish() {
        return nofinish;
    }

    public void setNofinish(String nofinish) {
        this.nofinish = nofinish;
    }

    public String getOrderCount() {
        // Null and empty both read as "0", so a record whose JSON lacked orderCount shows zero,
        // while "5" is returned unchanged. Only the getter substitutes; the field itself keeps the
        // empty value.
        if (TextUtils.isEmpty(orderCount)) return "0";
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Read-only: only the JSON and Parcel constructors set lastOrderDate.
     */
    public String getLastOrderDate() {
        return lastOrderDate;
    }

    public String getDefaultDealer() {
        return defaultDealer;
    }

    public void setDefaultDealer(String defaultDealer) {
        this.defaultDealer = defaultDealer;
    }

    public String getBrandStoreCode() {
        return brandStoreCode;
    }

    public void setBrandStoreCode(String brandStoreCode) {
        this.brandStoreCode = brandStoreCode;
    }

    public String getNumberOfUser() {
        return numberOfUser;
    }

    /**
     * Read-only like lastOrderDate; hdhH5Url is set only by the two constructors.
     */
    public String getHdhH5Url() {
        return hdhH5Url;
    }

    public void setNumberOfUser(String numberOfUser) {
        this.numberOfUser = numberOfUser;
    }

    /**
     * True only for exactly 1: 0, a missing key, or any other number such as 2 all give false.
     */
    public boolean getOffline() {
        return offline == 1;
    }

    public void setOffline(boolean offline) {
        // Stores 1 for true and 0 for false, so a value other than 0 or 1 read from JSON is lost
        // once this is called.
        this.offline = offline ? 1 : 0;
    }

    public String getSalerTypeName() {
        return salerTypeName;
    }

    public void setSalerTypeName(String salerTypeName) {
        this.salerTypeName = salerTypeName;
    }
}
