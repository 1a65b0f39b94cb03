/*
 * Maps the store list reply of protocol 98006 onto the paging fields inherited from BaseListPojo
 * plus one list of store entities read from the JSON "data" array.
 */
package net.zenvotro.component.protocol.p9xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.zenvotro.component.protocol.datamodle.SfaStoreInfoEntity;
import net.zenvotro.component.protocol.huitv.model.BaseListPojo;

/**
 * <p>
 * 功能选择
 * 门店看板（营销店面列表），协议号：98006
 *
 */
public class M98006Response extends BaseListPojo {

    /**
     * Filled from the JSON key "data"; when that key is absent Gson leaves the field null, so
     * getStoreInfoList can return null rather than an empty list.
     */
    @Expose
    @SerializedName("data")
    private List<SfaStoreInfoEntity> mStoreInfoList;

    public List<SfaStoreInfoEntity> getStoreInfoList() {
        return mStoreInfoList;
    }

    public void setStoreInfoList(List<SfaStoreInfoEntity> storeInfoList) {
        mStoreInfoList = storeInfoList;
    }

}
