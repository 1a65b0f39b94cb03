package net.zenvotro.component.protocol.p2xx;

import android.content.Context;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 202: a user's account summary. GET with the user id.
 */
public class WinProtocol202 extends WinProtocolBase {

    private String mUserId;

    public WinProtocol202(Context context, String userId) {
        super(context);
        PID = 202;
        mUserId = userId;
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("customerId", mUserId);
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
