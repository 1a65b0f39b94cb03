/*
 * Requests the order counts for one dealer code. RequestPara puts the code in a query map under
 * dealerCode, getParameter returns that map, and the reply is parsed as ResponseData wrapping a
 * SearchCountPojo with its two counts.
 */
package net.zenvotro.component.protocol.hph;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.hph.model.SearchCountPojo;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class ReturnedSupplementCountProtocol extends WinProtocolReturnedSupplementBase<SearchCountPojo> {

    private RequestPara mRequest;

    public ReturnedSupplementCountProtocol(RequestPara request) {
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return HphConstants.SEARCH_COUNT;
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
        return new TypeToken<ResponseData<SearchCountPojo>>() {
        }.getType();
    }

    public static class RequestPara {

        public String mDealerCode = "";//分销商号

        public RequestPara(String dealerCode) {
            mDealerCode = dealerCode;
        }

        /**
         * A new map is built on each call, and a null dealer code is stored as a null value rather
         * than left out.
         */
        public HashMap<String, String> getParams() {
            HashMap<String, String> param = new HashMap<>();
            param.put("dealerCode", mDealerCode);
            return param;
        }
    }
}
