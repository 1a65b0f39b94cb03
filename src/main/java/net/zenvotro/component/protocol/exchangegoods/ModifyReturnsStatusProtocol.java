/*
 * Changes the status of several return documents in one call, posting modifyType, the customer id
 * and an array of returns ids. It reads the reply as a plain String inside ResponseData.
 */
package net.zenvotro.component.protocol.exchangegoods;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class ModifyReturnsStatusProtocol extends WinServiceAddressProtocolBase<String> {

    private RequestPara mRequest;

    public ModifyReturnsStatusProtocol(RequestPara request) {
        mRequest = request;
    }

    public static class RequestPara {
        //1:删除，2：设置为待提交状态
        public int modifyType;
        public String customerId;
        /**
         * Must not be null, because getParams reads its length and would throw
         * NullPointerException. An empty array sends an empty JSON array.
         */
        public int[] returnsIdList;

        public JsonObject getParams() {
            JsonObject o = new JsonObject();
            JsonArray array = new JsonArray();
            // Copies each id into a Gson array in order, so {3, 7} becomes [3,7] as numbers.
            for (int i = 0; i < returnsIdList.length; i++) {
                array.add(returnsIdList[i]);
            }
            o.addProperty("modifyType", modifyType);
            o.addProperty("customerId", customerId);
            o.add("returnsIdList", array);
            return o;
        }
    }

    @Override
    protected String getUrl() {
        return ExchangeConstants.MODIFY_RETURNS_STATUS;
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
        return new TypeToken<ResponseData<String>>() {
        }.getType();
    }


}
