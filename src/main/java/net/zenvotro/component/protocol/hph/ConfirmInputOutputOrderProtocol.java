/*
 * Sends one order action for a single order number. The sap code decides which of two endpoint
 * paths getUrl returns. RequestPara turns the order number, the optional expected arrival date and
 * time slot, and the operator name into the query map that getParameter hands to the base class.
 * The body stays the base class's empty JsonObject, and the reply is parsed as ResponseData
 * wrapping a String.
 */
package net.zenvotro.component.protocol.hph;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * 确认下单 / 确认收货
 */
public class ConfirmInputOutputOrderProtocol extends WinProtocolReturnedSupplementBase<String> {
    /**
     * Only an exact match with this value selects the affirm path. Any other value, null included,
     * selects the receiving path, because TextUtils.equals treats null as unequal to a non-null
     * string.
     */
    private static final String HPH_ORDER_SUPPLEMENT = "hph_order_supplement";

    private String mSapCode;
    private RequestPara mRequest;

    public ConfirmInputOutputOrderProtocol(String sapCode, RequestPara request) {
        mSapCode = sapCode;
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return TextUtils.equals(HPH_ORDER_SUPPLEMENT, mSapCode) ?
                HphConstants.AFFIRM_INPUT_ORDER
                : HphConstants.RECEIVING_OUTPUT_ORDER;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return mRequest.getParams();
    }

    @Override
    protected byte getProtocolType() {
        return 1;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<String>>() {
        }.getType();
    }

    public static class RequestPara {
        public String mOrderNo = "";//订单号
        public String mEndDateAnticipated = "";// 期望到货日期
        public String mTimeBucket = "";// 期望到货时间段
        public String mOperatorName = "";//操作人

        public RequestPara(String orderNo,
                           String endDateAnticipated,
                           String timeBucket,
                           String operatorName) {
            mOrderNo = orderNo;
            mEndDateAnticipated = endDateAnticipated;
            mTimeBucket = timeBucket;
            mOperatorName = operatorName;
        }

        /**
         * orderNo and operatorName are always put, even when null. The date and time slot are put
         * only when non-empty, so RequestPara("A1", "", null, "op") yields just {orderNo=A1,
         * operatorName=op}.
         */
        public HashMap<String, String> getParams() {
            HashMap<String, String> param = new HashMap<>();
            param.put("orderNo", mOrderNo);
            if( !TextUtils.isEmpty(mEndDateAnticipated)){
                param.put("endDateAnticipated", mEndDateAnticipated);
            }
            if(!TextUtils.isEmpty(mTimeBucket)){
                param.put("timeBucket", mTimeBucket);
            }
            param.put("operatorName", mOperatorName);
            return param;
        }
    }
}
