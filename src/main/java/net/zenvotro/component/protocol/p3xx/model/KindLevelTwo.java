/*
 * Gson model of a second-level category that serves both as a category level and as a checkable
 * item. Both interfaces see the same values: getLeverName and getName return the item name,
 * getLeverCode and getCode return the item code, and the check flag is local state with no JSON
 * key.
 */
package net.zenvotro.component.protocol.p3xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.zenvotro.winbase.impl.ICheck;
import net.zenvotro.winbase.impl.IKindLeverTwo;

public class KindLevelTwo implements IKindLeverTwo,ICheck{
    /**
     * With a Gson built by excludeFieldsWithoutExposeAnnotation, only code and name are mapped;
     * pid and levelCode are then skipped.
     */
    @Expose
    @SerializedName("itemCode")
    private String mItemCode;
    @Expose
    @SerializedName("itemName")
    private String mItemName;
    @SerializedName("pid")
    private String  mPid;
    @SerializedName("levelCode")
    private String mLevelCode;
    private boolean mCheckState;
    public void setItemName(String itemName) {
        mItemName = itemName;
    }

    public String getItemCode() {
        return mItemCode;
    }

    public void setItemCode(String itemCode) {
        mItemCode = itemCode;
    }

    public String getItemName() {
        return mItemName;
    }

    @Override
    public String getLeverName() {
        return getItemName();
    }

    @Override
    public String getLeverCode() {
        return getItemCode();
    }

    @Override
    public String getName() {
        return mItemName;
    }

    @Override
    public String getCode() {
        return mItemCode;
    }

    @Override
    public boolean getCheckState() {
        return mCheckState;
    }

    @Override
    public void setCheckState(boolean bo) {
        mCheckState = bo;
    }
}
