/*
 * Holds the parameters of one request as mutable fields: user position, brand codes, dealer id,
 * filter type, two default flags and several optional ids. Every accessor reads or writes one
 * field with no validation, so the strings start null and the two booleans start false.
 */
package net.zenvotro.component.protocol.p7xx.model;

public class M754Request {


    /**
     * 所有过滤条件为付款生效
     */
    public final static String FILTER_TYPE_HPH = "3";
    /**
     * 用户id
     */
    private String mUserId;
    /**
     * 经度
     */
    private String mLongtitude;
    /**
     * 纬度
     */
    private String mLatitude;
    /**
     * 经销商的品牌的code 多个品牌按照英文逗号分隔(走所有店为00）
     */
    private String mBrandCode;
    /**
     * contract是否默认联系人（0，非默认；1默认）
     */
    private boolean mIsDft;
    /**
     * 首页新建没有签约成功，那么需要修改默认经销商，新建时为
     * 是false，修改默认经销商时填true(0，非修改默认经销商；1修改默认经销商)
     */
    private boolean mIsUpdateDft;
    /**
     * 经销商id
     */
    private String mDealerId;
    /**
     * 过滤类型。默认1全部显示；2所有过滤条件为下单生效；3所有过滤条件为付款生效
     */
    private String mFilterType;
    /**
     * 代下单商店的customerId(可为空)
     */
    private String mProxiedStoreCustomerId;
    /**
     * 代下单商店RP_TACST_TASK的id(可为空)
     */
    private String mTaskId;
    /**
     * 司机的customerId(可为空)
     */
    private String mDriverCustomerId;
    private String mMakerCode;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * Coordinates are kept as strings, and nothing here parses them or checks their range.
     */
    public String getLongtitude() {
        return mLongtitude;
    }

    public void setLongtitude(String longtitude) {
        mLongtitude = longtitude;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getBrandCode() {
        return mBrandCode;
    }

    public void setBrandCode(String brandCode) {
        mBrandCode = brandCode;
    }

    /**
     * isDft and setDft map to mIsDft; the field is a boolean while its description speaks of 0 and
     * 1, and this class does no conversion between the two.
     */
    public boolean isDft() {
        return mIsDft;
    }

    public void setDft(boolean dft) {
        mIsDft = dft;
    }

    public String getDealerId() {
        return mDealerId;
    }

    public void setDealerId(String dealerId) {
        mDealerId = dealerId;
    }

    /**
     * isUpdateDft and setUpdateDft map to mIsUpdateDft; an untouched request reports false.
     */
    public boolean isUpdateDft() {
        return mIsUpdateDft;
    }

    public void setUpdateDft(boolean updateDft) {
        mIsUpdateDft = updateDft;
    }

    /**
     * Returns null when never set, not the described default of 1, and nothing limits the value to
     * the listed types.
     */
    public String getFilterType() {
        return mFilterType;
    }

    public void setFilterType(String filterType) {
        mFilterType = filterType;
    }

    public String getProxiedStoreCustomerId() {
        return mProxiedStoreCustomerId;
    }

    public void setProxiedStoreCustomerId(String proxiedStoreCustomerId) {
        mProxiedStoreCustomerId = proxiedStoreCustomerId;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }

    public String getDriverCustomerId() {
        return mDriverCustomerId;
    }

    public void setDriverCustomerId(String driverCustomerId) {
        mDriverCustomerId = driverCustomerId;
    }

    public void setMakerCode(String makerCode) {
        mMakerCode = makerCode;
    }

    public String getMakerCode() {
        return mMakerCode;
    }
}
