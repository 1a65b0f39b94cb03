package net.zenvotro.component.protocol.p7xx;

import android.content.Context;

import net.zenvotro.component.protocol.p7xx.model.M741Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 741: one order of an activity, by order number, customer and status. GET; the reply carries
 * the order in "results", in the form 731 gives.
 */
public class WinProtocol741 extends WinProtocolBase {

    private M741Request mRequest;

    public WinProtocol741(Context context, M741Request request) {
        super(context);
        PID = 741;
        mRequest = request;
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderNo", mRequest.getOrderNo());
            obj.put("activityId", mRequest.getActivityId());
            obj.put("customerId", mRequest.getCustomerId());
            obj.put("status", mRequest.getStatus());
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
