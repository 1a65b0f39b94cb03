/*
 * Holds one store record as decoded from JSON with Gson: each field's @SerializedName gives the
 * JSON key it is read from and written to, and @Expose keeps it when Gson is built to skip
 * unannotated fields. Two inner classes carry the nested order-count and task-package objects,
 * reached through getOrderCountVO and getSrTaskPackageInfoVO. Callers read decoded values through
 * the getters, and the setters let code change a record after decoding. The offline saler name and
 * creation time have getters only.
 */
package net.zenvotro.component.protocol.datamodle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.zenvotro.component.protocol.huitv.model.BaseListPojo;

/**
 * Implements Serializable without a declared serialVersionUID, so Java derives one from the class
 * shape; adding, removing or retyping a field makes copies serialized earlier unreadable. A key
 * absent from the JSON leaves its field at the Java default: 0 for the int and long fields, null
 * for the strings and the two nested objects.
 */
public class SfaStoreInfoEntity extends BaseListPojo implements Serializable {

    /**
     * 建议订货标志
     */
    @SerializedName("suggestOrderEnterStatus")
    @Expose
    private int mSuggestOrderEnterStatus;

    /**
     * 当前拜访门店编码
     */
    @SerializedName("currentVisitStoreCode")
    @Expose
    private long mCurrentVisitStoreCode;

    /**
     * 客户id
     */
    @SerializedName("storeCustomerId")
    @Expose
    private String mStoreCustomerId;

    /**
     * 门店的code
     */
    @SerializedName("brandStoreCode")
    @Expose
    private String mBrandStoreCode;

    /**
     * 网易的账户id
     */
    @SerializedName("netEaseAccount")
    @Expose
    private String mNetEaseAccount;

    /**
     * 绑定的分销商的名字
     */
    @SerializedName("bindDealerName")
    @Expose
    private String mBindDealerName;

    /**
     * 业务类型
     */
    @SerializedName("busType")
    @Expose
    private String mBusType;

    /**
     * 城市
     */
    @SerializedName("city")
    @Expose
    private String mCity;

    /**
     * 门店编码poi
     */
    @SerializedName("storePoiCode")
    @Expose
    private long mStorePoiCode;

    /**
     * 订单数量VO
     */
    @SerializedName("orderCountVO")
    @Expose
    private OrderCountEntity mOrderCountVO;

    /**
     * 任务包信息VO
     */
    @SerializedName("srTaskPackageInfoVO")
    @Expose
    private TaskPackageInfoEntity mSrTaskPackageInfoVO;

    /**
     * 地址
     */
    @SerializedName("address")
    @Expose
    private String mAddress;

    /**
     * 上次拜访时间
     */
    @SerializedName("lastVisitTime")
    @Expose
    private String mVisitTime;

    /**
     * 销售员名称
     */
    @SerializedName("salerName")
    @Expose
    private String mSalerName;

    /**
     * 门店状态
     */
    @SerializedName("status")
    @Expose
    private int mStatus;

    /**
     * 门店编号
     */
    @SerializedName("storeCode")
    @Expose
    private String mStoreCode;

    /**
     * 门店电话
     */
    @SerializedName("storeMobile")
    @Expose
    private String mStoreMobile;

    /**
     * 门店名称
     */
    @SerializedName("storeName")
    @Expose
    private String mStoreName;

    /**
     * 文件链接
     */
    @SerializedName("fileUrl")
    @Expose
    private String mStoreUrl;

    /**
     * sr编码
     */
    @SerializedName("srCode")
    @Expose
    private String mSrCode;

    /**
     * 经销商编码
     */
    @SerializedName("dealerCode")
    @Expose
    private int mDealerCode;

    /**
     * 客户Id
     */
    @SerializedName("customerId")
    @Expose
    private String mCustomerId;

    /**
     * 任务状态
     */
    @SerializedName("taskStatus")
    @Expose
    private int mTaskStatus;

    /**
     * 是否去过
     */
    @SerializedName("goingStatus")
    @Expose
    private int mGoingStatus;

    /**
     * 纬度
     */
    @SerializedName("latitude")
    @Expose
    private String mLatitude;

    /**
     * 经度
     */
    @SerializedName("longitude")
    @Expose
    private String mLongitude;

    /**
     * 门店ID
     */
    @SerializedName("storeId")
    @Expose
    private String mStoreId;

    /**
     * Has no setter, so outside code cannot change this value after decoding; it is filled from
     * the JSON key offlineSalerName, and getOfflineSalerName returns null when that key is
     * missing.
     */
    @SerializedName("offlineSalerName")
    @Expose
    private String mOfflineSalerName;

    /**
     * 创建的时间
     */
    @SerializedName("created")
    @Expose
    private String mCreated;

    public int getSuggestOrderEnterStatus() {
        return mSuggestOrderEnterStatus;
    }

    public void setSuggestOrderEnterStatus(int suggestOrderEnterStatus) {
        this.mSuggestOrderEnterStatus = suggestOrderEnterStatus;
    }

    /**
     * The field is a long while storeCode is a String, so the JSON value for currentVisitStoreCode
     * must be a whole number that fits in a long; text such as 12.5 or a non-numeric string makes
     * Gson fail the whole decode.
     */
    public long getCurrentVisitStoreCode() {
        return mCurrentVisitStoreCode;
    }

    public void setCurrentVisitStoreCode(long storeCode) {
        this.mCurrentVisitStoreCode = storeCode;
    }

    public String getStoreCustomerId() {
        return mStoreCustomerId;
    }

    public void setStoreCustomerId(String storeCustomerId) {
        this.mStoreCustomerId = storeCustomerId;
    }

    public String getBrandStoreCode() {
        return mBrandStoreCode;
    }

    public void setBrandStoreCode(String brandStoreCode) {
        this.mBrandStoreCode = brandStoreCode;
    }

    public String getNetEaseAccount() {
        return mNetEaseAccount;
    }

    public void setNetEaseAccount(String netEaseAccount) {
        this.mNetEaseAccount = netEaseAccount;
    }

    public String getBindDealerName() {
        return mBindDealerName;
    }

    public void setBindDealerName(String bindDealerName) {
        this.mBindDealerName = bindDealerName;
    }

    public String getBusType() {
        return mBusType;
    }

    public void setBusType(String busType) {
        this.mBusType = busType;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    /**
     * Follows the same whole-number rule as getCurrentVisitStoreCode; a missing storePoiCode reads
     * as 0, which looks the same as a real code of 0.
     */
    public long getStorePoiCode() {
        return mStorePoiCode;
    }

    public void setStorePoiCode(long storePoiCode) {
        this.mStorePoiCode = storePoiCode;
    }

    /**
     * Returns null when the JSON had no orderCountVO object, so callers must check before reading
     * any count.
     */
    public OrderCountEntity getOrderCountVO() {
        return mOrderCountVO;
    }

    public void setOrderCountVO(OrderCountEntity orderCountVO) {
        this.mOrderCountVO = orderCountVO;
    }

    /**
     * Returns null when srTaskPackageInfoVO was absent from the JSON.
     */
    public TaskPackageInfoEntity getSrTaskPackageInfoVO() {
        return mSrTaskPackageInfoVO;
    }

    public void setSrTaskPackageInfoVO(TaskPackageInfoEntity srTaskPackageInfoVO) {
        this.mSrTaskPackageInfoVO = srTaskPackageInfoVO;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    /**
     * Backed by the JSON key lastVisitTime; the time stays the raw string the server sent, with no
     * parsing or format check here.
     */
    public String getVisitTime() {
        return mVisitTime;
    }

    public void setVisitTime(String visitTime) {
        this.mVisitTime = visitTime;
    }

    public String getSalerName() {
        return mSalerName;
    }

    public void setSalerName(String salerName) {
        this.mSalerName = salerName;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public String getStoreCode() {
        return mStoreCode;
    }

    public void setStoreCode(String storeCode) {
        this.mStoreCode = storeCode;
    }

    public String getStoreMobile() {
        return mStoreMobile;
    }

    public void setStoreMobile(String storeMobile) {
        this.mStoreMobile = storeMobile;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public void setStoreName(String storeName) {
        this.mStoreName = storeName;
    }

    public String getStoreUrl() {
        return mStoreUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.mStoreUrl = storeUrl;
    }

    public String getSrCode() {
        return mSrCode;
    }

    public void setSrCode(String srCode) {
        this.mSrCode = srCode;
    }

    /**
     * The dealer code is an int, unlike the String store codes, so a dealerCode that is not a
     * whole number in int range fails decoding.
     */
    public int getDealerCode() {
        return mDealerCode;
    }

    public void setDealerCode(int dealerCode) {
        this.mDealerCode = dealerCode;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        this.mCustomerId = customerId;
    }

    public int getTaskStatus() {
        return mTaskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.mTaskStatus = taskStatus;
    }

    public int getGoingStatus() {
        return mGoingStatus;
    }

    public void setGoingStatus(int goingStatus) {
        this.mGoingStatus = goingStatus;
    }

    /**
     * Latitude and longitude are kept as strings; a caller needing numbers must parse them and
     * handle null or non-numeric text itself.
     */
    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        this.mLatitude = latitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String longitude) {
        this.mLongitude = longitude;
    }

    public String getStoreId() {
        return mStoreId;
    }

    public void setStoreId(String StoreId) {
        this.mStoreId = StoreId;
    }

    public String getOfflineSalerName() {
        return mOfflineSalerName;
    }

    /**
     * Has no setter; the creation time comes only from the JSON key created and is kept as an
     * unparsed string, or null if absent.
     */
    public String getCreated() {
        return mCreated;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing
     * SfaStoreInfoEntity, and Java serialization of it writes that enclosing object too. Its
     * fields come from the nested srTaskPackageInfoVO JSON object.
     */
    public class TaskPackageInfoEntity implements Serializable {

        @SerializedName("endTime")
        @Expose
        private String mEndTime;

        @SerializedName("taskPackageName")
        @Expose
        private String mTaskPackageName;

        /**
         * Decoded as a double, so a fractional reward such as 2.5 is kept as is; a missing
         * taskReward reads as 0.0.
         */
        @SerializedName("taskReward")
        @Expose
        private double mTaskReward;

        @SerializedName("taskType")
        @Expose
        private String mTaskType;

        public String getEndTime() {
            return mEndTime;
        }

        public void setEndTime(String endTime) {
            this.mEndTime = endTime;
        }

        public String getTaskPackageName() {
            return mTaskPackageName;
        }

        public void setTaskPackageName(String taskPackageName) {
            this.mTaskPackageName = taskPackageName;
        }

        public double getTaskReward() {
            return mTaskReward;
        }

        public void setTaskReward(double taskReward) {
            this.mTaskReward = taskReward;
        }

        public String getTaskType() {
            return mTaskType;
        }

        public void setTaskType(String taskType) {
            this.mTaskType = taskType;
        }
    }

    /**
     * Holds the three counters of the nested orderCountVO JSON object, each reading 0 when its key
     * is absent; it is an inner class like TaskPackageInfoEntity, with the same link to its
     * enclosing entity.
     */
    public class OrderCountEntity implements Serializable {

        /**
         * 确认订单数
         */
        @SerializedName("confirmOrderCount")
        @Expose
        private int mConfirmOrderCount;

        /**
         * 本月订单数
         */
        @SerializedName("monthOrderCount")
        @Expose
        private int mMonthOrderCount;

        /**
         * 订单总数
         */
        @SerializedName("orderCountTotal")
        @Expose
        private int mOrderCountTotal;

        public int getConfirmOrderCount() {
            return mConfirmOrderCount;
        }

        public void setConfirmOrderCount(int confirmOrderCount) {
            this.mConfirmOrderCount = confirmOrderCount;
        }

        public int getMonthOrderCount() {
            return mMonthOrderCount;
        }

        public void setMonthOrderCount(int monthOrderCount) {
            this.mMonthOrderCount = monthOrderCount;
        }

        public int getOrderCountTotal() {
            return mOrderCountTotal;
        }

        public void setOrderCountTotal(int orderCountTotal) {
            this.mOrderCountTotal = orderCountTotal;
        }
    }

}
