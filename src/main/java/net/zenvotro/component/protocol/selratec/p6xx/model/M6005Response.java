/*
 * Holds the JSON "data" array of bank entries and returns it as a WeelIml list.
 */
package net.zenvotro.component.protocol.selratec.p6xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.widget.WeelIml;

public class M6005Response {

    @Expose
    @SerializedName("data")
    private List<BankInfo> mBankList;

    /**
     * Returns a new shallow copy on each call, and throws NullPointerException from addAll if
     * "data" was absent.
     */
    public List<WeelIml> getBankList() {
        List<WeelIml> tempList = new ArrayList<>();
        tempList.addAll(mBankList);
        return tempList;
    }

    public void setBankList(List<BankInfo> bankList) {
        mBankList = bankList;
    }

}
