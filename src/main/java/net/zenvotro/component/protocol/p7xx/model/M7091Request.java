/*
 * Holds the parameters of a 7091 request as plain fields with getters and setters. There are no
 * checks and no defaults, so every field is null until set. The two JSON objects are stored and
 * returned by reference, so later edits to an object passed to setData or setData709 show through
 * this request.
 */
package net.zenvotro.component.protocol.p7xx.model;

import org.json.JSONObject;

public class M7091Request {
    private String mSrMobile;
    private String mProxiedStoreCustomerId;
    private String mDriverCustomerId;
    private JSONObject mData;
    /**
     * Kept apart from mData: setData709 fills only this slot, and setData only the other.
     */
    private JSONObject mData709;
    private String mOfflineOrderType;
    private String mTaskId;
    private String mWarehouseId;

    public String getProxiedStoreCustomerId() {
        return mProxiedStoreCustomerId;
    }

    public void setProxiedStoreCustomerId(String proxiedStoreCustomerId) {
        this.mProxiedStoreCustomerId = proxiedStoreCustomerId;
    }

    public String getSrMobile() {
        return mSrMobile;
    }

    public void setSrMobile(String srMobile) {
        this.mSrMobile = srMobile;
    }

    public JSONObject getData() {
        return mData;
    }

    public void setData(JSONObject data) {
        this.mData = data;
    }

    public JSONObject getData709() {
        return mData709;
    }

    public void setData709(JSONObject data) {
        this.mData709 = data;
    }

    public String getOfflineOrderType() {
        return mOfflineOrderType;
    }

    public void setOfflineOrderType(String offlineOrderType) {
        mOfflineOrderType = offlineOrderType;
    }

    public String getDriverCustomerId() {
        return mDriverCustomerId;
    }

    public void setDriverCustomerId(String driverCustomerId) {
        mDriverCustomerId = driverCustomerId;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }

    public String getWarehouseId() {
        return mWarehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        mWarehouseId = warehouseId;
    }
}
