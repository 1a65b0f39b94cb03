/*
 * Models one brand from a brand filter list and adapts it to ICheck. Code and name are parsed from
 * JSON, and a local check flag is added for the client. getName, getCode, getCheckState and
 * setCheckState expose those same fields.
 */
package net.zenvotro.component.protocol.p7xx.model;

import net.zenvotro.winbase.impl.ICheck;

import org.json.JSONException;
import org.json.JSONObject;

public class M752FilterResponse extends M7xxBaseResponse implements ICheck {

    /** 品牌代码 */
    private String mBrandCode;

    /** 品牌名称 */
    private String mBrandName;

    /**
     * Never read from JSON; starts false and changes only through the two check-state setters,
     * which share this field.
     */
    private boolean mLocalCheckState;

    public M752FilterResponse(JSONObject json) throws JSONException {

        // 品牌代码
        mBrandCode = getString(json, "brandCode");

        // 品牌名称
        mBrandName = getString(json, "brandName");

    }

    public String getBrandCode() {
        return mBrandCode;
    }

    public void setBrandCode(String brandCode) {
        mBrandCode = brandCode;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public void setBrandName(String brandName) {
        mBrandName = brandName;
    }

    public boolean isLocalCheckState() {
        return mLocalCheckState;
    }

    public void setLocalCheckState(boolean localCheckState) {
        mLocalCheckState = localCheckState;
    }

    @Override
    public String getName() {
        return mBrandName;
    }

    @Override
    public String getCode() {
        return mBrandCode;
    }

    @Override
    public boolean getCheckState() {
        // Returns the same flag as isLocalCheckState, so either accessor sees changes made through
        // the other.
        return mLocalCheckState;
    }

    @Override
    public void setCheckState(boolean bo) {
        mLocalCheckState = bo;
    }

}
