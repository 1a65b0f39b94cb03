/*
 * Plain mutable ICheck that keeps the name, code and checked flag in fields, with no validation,
 * so a null name or code is stored and returned as is.
 */
package net.zenvotro.winbase.impl;

public class ICheckBase implements ICheck {
    private String mName;
    private String mCode;
    private boolean mCheckState;

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    /**
     * Reads the same field as getCheckState, so both accessors reflect setCheckState.
     */
    public boolean isCheckState() {
        return mCheckState;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public boolean getCheckState() {
        return mCheckState;
    }

    @Override
    public void setCheckState(boolean state) {
        this.mCheckState = state;
    }
}
