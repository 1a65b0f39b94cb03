/*
 * Builds the add-to-cart bonus request: the caller's RequestPara supplies userCode and videoId,
 * which getParameter copies into a fresh map on each call, while the post body stays the empty
 * JsonObject inherited from WinProtocolHtvBase.
 */
package net.zenvotro.component.protocol.huitv;

import java.util.HashMap;

public class AddShopCarRewardProtocol extends WinProtocolHtvBase<String> {
    private RequestPara mRequest;

    public AddShopCarRewardProtocol(RequestPara requestPara) {
        super();
        mRequest = requestPara;
    }

    @Override
    protected String getUrl() {
        return Constants.GET_ADD_SHOP_CAR_REWARD;
    }

    @Override
    protected byte getProtocolType() {
        return 1;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // The fields are read at call time, so edits made to the RequestPara after construction
        // still reach the request; a null RequestPara surfaces here as a NullPointerException.
        return mRequest.getParams();
    }

    public static class RequestPara {
        public String userCode;
        public String videoId;

        public HashMap<String, String> getParams() {
            HashMap<String, String> map = new HashMap<>();
            map.put("userCode", userCode);
            map.put("videoId", videoId);
            return map;
        }
    }
}
