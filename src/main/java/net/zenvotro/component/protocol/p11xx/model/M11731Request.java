/*
 * Write-only request body with three string fields and no getters, so it is read only through
 * serialization; when Gson is set to honour @Expose, it emits exactly the keys agreementType,
 * latitude and longitude.
 */
package net.zenvotro.component.protocol.p11xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 11731 根据用户type及坐标查询协议
 */

public class M11731Request {

    @Expose
    @SerializedName("agreementType")
    private String mAgreementType;

    /**
     * The coordinates are kept as text, so the caller's string is sent exactly as set.
     */
    @Expose
    @SerializedName("latitude")
    private String mLatitude;

    @Expose
    @SerializedName("longitude")
    private String mLongitude;

    public void setAgreementType(String agreementType) {
        mAgreementType = agreementType;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }
}
