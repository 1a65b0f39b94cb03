/*
 * Posts a single operateType number to the PROTOCOLOPERATEBYTYPE endpoint and parses the reply as
 * ResponseData wrapping an OperateByTypePojo. The RequestPara passed to the constructor is read
 * when getPostBody runs. getParameter is not overridden here, unlike the sibling classes that
 * return null or a map.
 */
package net.zenvotro.component.protocol.huitv;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.huitv.model.OperateByTypePojo;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class OperateByTypeProtocol extends WinServiceAddressProtocolBase<OperateByTypePojo> {
    private RequestPara mRequest;

    public OperateByTypeProtocol(RequestPara requestPara) {
        mRequest = requestPara;
    }

    @Override
    protected String getUrl() {
        return Constants.PROTOCOLOPERATEBYTYPE;
    }

    @Override
    protected JsonObject getPostBody() {
        return mRequest.getParams();
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<OperateByTypePojo>>() {}.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    public static class RequestPara {
        /**
         * Being an int, it goes through the numeric addProperty, so it is always sent as a JSON
         * number, for example 1 rather than "1", and it defaults to 0 when never set.
         */
        public int operateType;
        public JsonObject getParams() {
            JsonObject map = new JsonObject();
            map.addProperty("operateType", operateType);
            return map;
        }
    }
}
