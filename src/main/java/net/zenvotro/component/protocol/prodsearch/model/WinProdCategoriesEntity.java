/*
 * Gson model for one product category, with exposed fields for the JSON keys catCode, catName,
 * number and selectFlag. It also implements ICheck, so a selectable list can show it by name and
 * code while keeping a local check flag that never comes from the server.
 */
package net.zenvotro.component.protocol.prodsearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.zenvotro.winbase.impl.ICheck;

public class WinProdCategoriesEntity implements ICheck {

    @Expose
    @SerializedName("catCode")
    private int mCatCode;
    @Expose
    @SerializedName("catName")
    private String mCatName;
    @Expose
    @SerializedName("number")
    private String mCateNum;
    @Expose
    @SerializedName("selectFlag")
    private int mSelectFlag;
    private boolean mLocalCheckState;



    public int getCatCode() {
        return mCatCode;
    }

    public void setCatCode(int catCode) {
        this.mCatCode = catCode;
    }

    public String getCatName() {
        return mCatName;
    }

    public void setCatName(String catName) {
        this.mCatName = catName;
    }

    public String getCateNum() {
        return mCateNum;
    }

    public void setCateNum(String cateNum) {
        this.mCateNum = cateNum;
    }

    public int getSelectFlag() {
        return mSelectFlag;
    }

    public void setSelectFlag(int selectFlag) {
        this.mSelectFlag = selectFlag;
    }

    @Override
    public String toString() {
        // The check state and mSelectFlag are left out, so two entities that print the same can
        // differ in selection.
        return "WinProdCategoriesEntity{" +
                "mCatCode=" + mCatCode +
                ", mCatName='" + mCatName + '\'' +
                ", mCateNum='" + mCateNum + '\'' +
                '}';
    }

    @Override
    public String getName() {
        return mCatName;
    }

    @Override
    public String getCode() {
        // Turns the int code into its decimal text to fit ICheck's String contract; for example,
        // code 12 gives "12", and an absent code gives "0".
        return mCatCode+"";
    }

    @Override
    public boolean getCheckState() {
        return mLocalCheckState;
    }

    @Override
    public void setCheckState(boolean bo) {
        mLocalCheckState = bo;
    }


}
