/*
 * Wraps one response for the return or exchange list, with role and totalRows beside a data array
 * that Gson turns into ExchangeGoodsPojo objects.
 */
package net.zenvotro.component.protocol.exchangegoods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FindReturnsListPojo {

    @SerializedName("role")
    @Expose
    private String mRole;
    
    /**
     * A missing totalRows key leaves this int at 0, and a non-numeric value makes Gson fail while
     * parsing.
     */
    @SerializedName("totalRows")
    @Expose
    private int mTotalRecords;
    
    @SerializedName("data")
    @Expose
    private List<ExchangeGoodsPojo> mList;

    public String getRole() {
        return mRole;
    }

    public void setRole(String role) {
        this.mRole = role;
    }

    public int getTotalRecords() {
        return mTotalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.mTotalRecords = totalRecords;
    }

    public List<ExchangeGoodsPojo> getList() {
        return mList;
    }

    public void setList(List<ExchangeGoodsPojo> list) {
        this.mList = list;
    }

}
