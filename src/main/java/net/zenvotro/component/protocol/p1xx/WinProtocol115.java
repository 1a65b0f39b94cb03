package net.zenvotro.component.protocol.p1xx;

import android.content.Context;

import net.zenvotro.component.protocol.p1xx.model.g133.M115Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

/**
 * Resets a forgotten password with an SMS code.
 */
public class WinProtocol115 extends WinProtocolBase {
    private M115Request mRequest;

    public WinProtocol115(Context context, M115Request request) {
        super(context);
        mRequest = request;
        PID = 115;
    }

    /**
     * A null value leaves its key out.
     */
    @Override
    public String getRequestInfo() {
        JSONObject protocolObj = new JSONObject();
        try {
            protocolObj.putOpt("mobile", mRequest.getMobile());
            protocolObj.putOpt("smscode", mRequest.getSmsCode());
            protocolObj.putOpt("newpwd", mRequest.getNewPwd());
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
