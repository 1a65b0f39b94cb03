/*
 * Parses a JSON text once, in the constructor, into three int status codes, which callers then
 * read or overwrite through plain accessors.
 */
package net.zenvotro.component.protocol.selratec.p10xx.model;

import org.json.JSONException;
import org.json.JSONObject;

public class M1000Response {
    /**
     * surport 1:支持 0:不支持 短信-非到家业务区域状态
     */
    private int mRegionStatus;

    /**
     * 短信-非到家业务门店状态   0：跳转到营销门店 1：跳转到交易平台门店 2：跳转到下载APP（非logCode调跳转）   
     */
    private int mStoreStatus;
    
    /**
     * 短信 门店信息是否完善 0：完善  1：未完善
     */
    private int mStorePerfectStatus;
    
    /**
     * Malformed or non-object text throws JSONException, which is caught and printed, so the
     * object is still built with every field at 0.
     */
    public M1000Response(String data) {
        try {
            JSONObject js = new JSONObject(data);
            // optInt yields 0 when the key is missing or not numeric, but numeric strings convert,
            // so {"regionStatus":"1"} gives 1.
            mRegionStatus = js.optInt("regionStatus");
            // Guarded by has, so an absent key leaves the field at its default 0.
            if (js.has("storeStatus")) {
                mStoreStatus = js.optInt("storeStatus");
            }
            if (js.has("storePerfectStatus")) {
                mStorePerfectStatus = js.optInt("storePerfectStatus");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public int getRegionStatus() {
        return mRegionStatus;
    }

    public void setRegionStatus(int mRegionStatus) {
        this.mRegionStatus = mRegionStatus;
    }

    public int getStoreStatus() {
        return mStoreStatus;
    }

    public void setStoreStatus(int mStoreStatus) {
        this.mStoreStatus = mStoreStatus;
    }

    public int getStorePerfectStatus() {
        return mStorePerfectStatus;
    }

    public void setStorePerfectStatus(int mStorePerfectStatus) {
        this.mStorePerfectStatus = mStorePerfectStatus;
    }

}
