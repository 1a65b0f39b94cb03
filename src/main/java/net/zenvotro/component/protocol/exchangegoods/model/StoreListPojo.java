/*
 * Holds a store count from totalRows and a data array of NearStorePojo. With only getters, the
 * fields are set by Gson's reflection or by Java deserialization.
 */
package net.zenvotro.component.protocol.exchangegoods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreListPojo implements Serializable {
    
    /**
     * 总条数
     */
    @Expose
    @SerializedName("totalRows")
    private int mTotalRecords;

    /**
     * 门店列表
     */
    @Expose
    @SerializedName("data")
    private List<NearStorePojo> mList;

    public int getTotalRecords() {
        return mTotalRecords;
    }
    
    public List<NearStorePojo> getList() {
        return mList;
    }

}
