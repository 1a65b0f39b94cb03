package net.zenvotro.component.protocol.p7xx;

import android.content.Context;

import net.zenvotro.component.protocol.p7xx.model.M1314Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1314: the dealers that can supply a product to a user. GET; the reply is {"dealerList":[...]}.
 */
public class WinProtocol1314 extends WinProtocolBase {

    private M1314Request mRequest;

    public WinProtocol1314(Context context, M1314Request request) {
        super(context);
        PID = 1314;
        mRequest = request;
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", mRequest.getUserId());
            obj.put("prodId", mRequest.getProdId());
            obj.put("activityId", mRequest.getActivityId());
        } catch (JSONException e) {
            WinLog.e(e);
        }
        return obj.toString();
    }

    @Override
    public int getProtocalType() {
        return GET;
    }

    @Override
    public void onResult(int pid, Response response, String userData) {
    }
}
