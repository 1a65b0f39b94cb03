/*
 * Fetches the detail of one order by putting its order number in the query map. The reply is
 * parsed as ResponseData wrapping a ReturnedDetailsPojo with the order header and its item lines.
 */
package net.zenvotro.component.protocol.hph;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.hph.model.ReturnedDetailsPojo;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * 订单明细
 */
public class ReturnedSupplementDetailsProtocol extends WinProtocolReturnedSupplementBase<ReturnedDetailsPojo> {

    private RequestPara mRequest;

    public ReturnedSupplementDetailsProtocol(RequestPara request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return HphConstants.RETURNED_DETAILS;
    }

    /**
     * Unlike the base default of an empty JsonObject, this protocol returns no body object at all
     * and supplies its input only through getParameter.
     */
    @Override
    protected JsonObject getPostBody() {
        return null;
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
        return new TypeToken<ResponseData<ReturnedDetailsPojo>>() {
        }.getType();
    }

    public static class RequestPara {

        public String mOrderNo = "";//单号

        public RequestPara(String orderNo) {
            mOrderNo = orderNo;
        }

        public HashMap<String, String> getParams() {
            HashMap<String, String> param = new HashMap<>();
            param.put("orderNo", mOrderNo);
            return param;
        }
    }
}
