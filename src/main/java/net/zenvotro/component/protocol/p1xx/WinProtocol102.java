package net.zenvotro.component.protocol.p1xx;

import android.content.Context;

import net.zenvotro.component.protocol.p1xx.model.g133.M102Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

/**
 * Login by account and password, with the SMS code when the server asks for one.
 */
public class WinProtocol102 extends WinProtocolBase {
    private M102Request mRequest;

    public WinProtocol102(Context context, M102Request request) {
        super(context);
        mRequest = request;
        PID = 102;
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
            protocolObj.putOpt("smscode", mRequest.getSmsCode());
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
