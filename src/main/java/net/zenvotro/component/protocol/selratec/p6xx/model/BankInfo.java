package net.zenvotro.component.protocol.selratec.p6xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.zenvotro.widget.WeelIml;

/**
 * One bank of the 6005 list, shown in the bank wheel. The id is the swift code, which the bank
 * card binding (6105) sends as swiftCode.
 */
public class BankInfo implements WeelIml {

    @Expose
    @SerializedName("bankCode")
    private String mBankCode;

    @Expose
    @SerializedName("swiftCode")
    private String mSwiftCode;

    @Expose
    @SerializedName("bankName")
    private String mBankName;

    private boolean mIsSelected;

    @Override
    public String getId() {
        return mSwiftCode;
    }

    @Override
    public String getName() {
        return mBankName;
    }

    @Override
    public boolean isIsSelected() {
        return mIsSelected;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }
}
