/*
 * Requests a page of a customer's return and exchange records filtered by a date range, and reads
 * the reply as FindReturnsListPojo inside ResponseData. The RequestPara given to the constructor
 * becomes the body each time getPostBody runs.
 */
package net.zenvotro.component.protocol.exchangegoods;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.exchangegoods.model.FindReturnsListPojo;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class FindReturnsListProtocol extends WinServiceAddressProtocolBase<FindReturnsListPojo> {

    private RequestPara mRequest;

    public FindReturnsListProtocol(RequestPara request) {
        mRequest = request;
    }

    public static class RequestPara {
        //0：全部 1：本周 2：本月 3：本年
        public String dataType;
        public String customerId;
        public String pageNo;
        public String pageSize;

        public JsonObject getParams() {
            JsonObject o = new JsonObject();
            // The field is named dataType but the key sent is dateType, so renaming the field
            // leaves the wire format unchanged.
            o.addProperty("dateType", dataType);
            o.addProperty("customerId", customerId);
            // Unlike the store searches, the paging values here are strings. They go out as JSON
            // strings such as "1" rather than as numbers.
            o.addProperty("pageNo", pageNo);
            o.addProperty("pageSize", pageSize);
            return o;
        }
    }

    @Override
    protected String getUrl() {
        return ExchangeConstants.FIND_RETURNS_LIST;
    }

    @Override
    protected JsonObject getPostBody() {
        return mRequest.getParams();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<FindReturnsListPojo>>() {
        }.getType();
    }


}
