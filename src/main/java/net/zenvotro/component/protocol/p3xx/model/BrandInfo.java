/*
 * Maps one brand entry (code, name and logo URL) from JSON through Gson's SerializedName keys, and
 * adds a local checkbox flag so a list of brands can be shown with selection. The ICheck methods
 * are aliases: name and code return the brand name and code, and the check-state pair reads and
 * writes the same flag as isLocalCheckState and setLocalCheckState.
 */
package net.zenvotro.component.protocol.p3xx.model;

import com.google.gson.annotations.SerializedName;

import net.zenvotro.winbase.impl.ICheck;

/**
 * "brandCode":"BMW",
 * "brandName":"宝马",
 * "url":""
 */
public class BrandInfo implements ICheck{
    @SerializedName("brandCode")
    private String mBrandCode;//string	品牌编码
    @SerializedName("brandName")
    private String mBrandName;//string	品牌名称
    @SerializedName("url")
    private String mUrl;//string	品牌Logo地址
    private boolean mLocalCheckState;//本地使用判断Checkbox 状态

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

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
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
        return mLocalCheckState;
    }

    /**
     * Shares the flag with setLocalCheckState, so either setter changes what both getters report.
     */
    @Override
    public void setCheckState(boolean bo) {
        mLocalCheckState = bo;
    }
}
