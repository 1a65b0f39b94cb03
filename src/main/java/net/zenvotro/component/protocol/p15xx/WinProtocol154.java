/*
 * Builds the JSON request body for protocol 154. It combines an action string and a customer id
 * passed in directly with the profile fields read from an M1504Request, and always sends the
 * protocol number as "type". The class only builds requests: onResult does nothing.
 */
package net.zenvotro.component.protocol.p15xx;

import android.content.Context;

import net.zenvotro.component.protocol.p15xx.model.M1504Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 第三方用户登录
 */

public class WinProtocol154 extends WinProtocolBase {

    private M1504Request mRequest;
    private String mActionType;
    private String mCustomerId;

    public WinProtocol154(Context context) {
        // PID has to be assigned after super(context), because the base constructor runs first;
        // the four-argument constructor gets it through this(context).
        super(context);
        PID = 154;
    }

    public WinProtocol154(Context context, String customerId, M1504Request request, String actionType) {
        this(context);
        mRequest = request;
        mActionType = actionType;
        mCustomerId = customerId;
    }

    @Override
    public void onResult(int type, Response response, String message) {

    }

    @Override
    public String getRequestInfo() {
        JSONObject protocolObj = null;
        protocolObj = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so a null action, customer id
            // or profile field leaves that key out of the body instead of sending null.
            protocolObj.put("action",mActionType);
            protocolObj.put("customerId",mCustomerId);
            protocolObj.put("type",PID);
            // Without a request object, only action, customerId and type are sent.
            if(mRequest != null){
                protocolObj.put("openid",mRequest.getOpenid());
                protocolObj.put("nickname",mRequest.getNickname());
                protocolObj.put("sex",mRequest.getSex());
                protocolObj.put("province",mRequest.getProvince());
                protocolObj.put("city",mRequest.getCity());
                protocolObj.put("country",mRequest.getCountry());
                protocolObj.put("headimgurl",mRequest.getHeadimgurl());
                protocolObj.put("privilege",mRequest.getPrivilege());
                protocolObj.put("unionid",mRequest.getUnionid());
            }
        } catch (JSONException e) {
            // Any JSONException is only printed. The body built up to that point is still
            // returned.
            e.printStackTrace();
        }

        return protocolObj.toString();
    }

    @Override
    public int getProtocalType() {
        // The same value is returned by protocols 106, 111 and 170. Protocol 171 returns 0.
        return 1;
    }
}
