package net.zenvotro.component.protocol.p7xx;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import net.zenvotro.component.protocol.p7xx.model.M789Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * 789: checks the device (its id from the device-check service) against the user's phone; the
 * reply names the result and the phone and customer id already tied to the device.
 */
public class WinProtocol789 extends WinProtocolBase {

    private M789Request mRequest;

    public WinProtocol789(Context context, M789Request request) {
        super(context);
        PID = 789;
        mRequest = request;
    }

    @Override
    public void onResult(int type, Response resp, String uri) {

    }

    @Override
    public int getProtocalType() {
        return 1;
    }

    @Override
    public String getRequestInfo() {
        JSONObject requestJson = new JSONObject();
        try {
            if (null != mRequest) {
                requestJson.put("smdid", mRequest.getmSmdid());
                requestJson.put("customerId", mRequest.getmCustomerId());
                requestJson.put("code", mRequest.getmCode());
                requestJson.put("phone", mRequest.getmPhone());
            }
        } catch (JSONException e) {
            WinLog.e(e);
        }
        return requestJson.toString();
    }
}
