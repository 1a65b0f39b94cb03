/*
 * Holds the reply to a new special-channel store application. Gson fills the status code and order
 * number from the JSON keys statusCode and orderNo.
 */
package net.zenvotro.component.protocol.newprotocol.winsr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewSpecialOrderResponse {


    @Expose
    @SerializedName("statusCode")
    private int mStatusCode;
    @Expose
    @SerializedName("orderNo")
    private String mOrderNo;


    /**
     * A public no-argument constructor, which Gson can use to create the object before setting its
     * fields.
     */
    public NewSpecialOrderResponse() {
    }

    // 状态码
    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int pStatusCode) {
        mStatusCode = pStatusCode;
    }

    // 申请成功的专门渠道门店编号
    public String getOrderNo() {
        return mOrderNo;
    }

    public void setOrderNo(String pOrderNo) {
        mOrderNo = pOrderNo;
    }
}
