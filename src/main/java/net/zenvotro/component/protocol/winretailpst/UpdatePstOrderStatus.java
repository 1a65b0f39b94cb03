/*
 * Sends a status change for one order. The caller fills a RequestPara, and getPostBody posts its
 * toJson output to the UPDATE_PST_ORDER_STATUS path. The status field takes one of the string
 * constants declared in this class. The reply is parsed with the M1119Response dealer-list type,
 * as in the dealer queries.
 */
package net.zenvotro.component.protocol.winretailpst;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.winretaildst.model.M1119Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class UpdatePstOrderStatus extends WinServiceAddressProtocolBase<M1119Response>{

    private RequestPara mPara;

    public UpdatePstOrderStatus(RequestPara para) {
        mPara = para;
    }

    @Override
    protected String getUrl() {
        return PstConstants.UPDATE_PST_ORDER_STATUS;
    }

    @Override
    protected JsonObject getPostBody() {
        return mPara.toJson();
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<M1119Response>>() {}.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }


    // 已发货
    public static final String SENDED = "SENDED";
    // 已驳回
    public static final String REJECTED = "REJECTED";
    // 未接单
    public static final String UNACCEPTED = "UNACCEPTED";
    // 已接单
    public static final String ACCEPTED = "ACCEPTED";
    // 绑定司机但没人接单时解绑司机
    public static final String DEALER_CANCEL= "DEALER_CANCEL";

    /**
     * Plain field holder; all four fields are strings with no defaults, so unset ones stay null.
     */
    public static class RequestPara {
        // string
        // 坐标系
        public String coordinateType;
        // string
        // 配送员ID,绑定配送员时需要输入
        public String deliverMan;
        // string
        // 订单号
        public String orderNo;
        // string
        // 状态，有：SENDED（已发货）  REJECTED（已驳回） UNACCEPTED（未接单） ACCEPTED（已接单） DEALER_CANCEL（绑定司机但没人接单时解绑司机）
        public String status;

        /**
         * Always writes all four keys, and any null field goes out as JSON null instead of being
         * left out. For example, an ACCEPTED update with no deliverMan still sends deliverMan as
         * null.
         */
        public JsonObject toJson() {
            JsonObject jo = new JsonObject();
            jo.addProperty("coordinateType", coordinateType);
            jo.addProperty("deliverMan", deliverMan);
            jo.addProperty("orderNo", orderNo);
            jo.addProperty("status", status);

            return jo;
        }
    }
}
