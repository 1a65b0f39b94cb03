package net.zenvotro.component.protocol.p1xx;

import android.content.Context;

import net.zenvotro.component.protocol.p1xx.model.g133.M101Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

/**
 * Login by account and password; login type 2 signs in by device.
 */
public class WinProtocol101 extends WinProtocolBase {
    private M101Request mRequest;

    public WinProtocol101(Context context, M101Request request) {
        super(context);
        mRequest = request;
        PID = 101;
    }

    /**
     * A null value leaves its key out.
     */
    @Override
    public String getRequestInfo() {
        JSONObject protocolObj = new JSONObject();
        try {
            protocolObj.putOpt("user", mRequest.getUser());
            protocolObj.putOpt("password", mRequest.getPassword());
            protocolObj.put("logintype", mRequest.getLoginType());
        } catch (Exception e) {
            WinLog.e(e);
        }
        return protocolObj.toString();
    }

    @Override
    public int getProtocalType() {
        return POST;
    }

    @Override
    public void onResult(int pid, Response response, String userData) {
    }
}
