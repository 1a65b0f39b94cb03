package net.zenvotro.component.protocol.p1xx;

import android.content.Context;

import net.zenvotro.component.protocol.p1xx.model.g133.M113Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

/**
 * Sends an SMS verification code to a mobile number.
 */
public class WinProtocol113 extends WinProtocolBase {
    private M113Request mRequest;

    public WinProtocol113(Context context, M113Request request) {
        super(context);
        mRequest = request;
        PID = 113;
    }

    /**
     * A null value leaves its key out.
     */
    @Override
    public String getRequestInfo() {
        JSONObject protocolObj = new JSONObject();
        try {
            protocolObj.putOpt("mobile", mRequest.getMobile());
            protocolObj.put("type", mRequest.getType());
            protocolObj.putOpt("userid", mRequest.getUserid());
            protocolObj.putOpt("smstype", mRequest.getSMSType());
        } catch (Exception e) {
            WinLog.e(e);
        }
        return protocolObj.toString();
    }

    @Override
    public int getProtocalType() {
        return GET;
    }

    @Override
    public void onResult(int pid, Response response, String userData) {
    }
}
