package net.zenvotro.component.protocol.p1xx;

import android.content.Context;

import net.zenvotro.winbase.libadapter.winkeep.M103Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

/**
 * Registers an account.
 */
public class WinProtocol103 extends WinProtocolBase {
    private M103Request mRequest;

    public WinProtocol103(Context context, M103Request request) {
        super(context);
        mRequest = request;
        PID = 103;
    }

    /**
     * A null value leaves its key out.
     */
    @Override
    public String getRequestInfo() {
        JSONObject protocolObj = new JSONObject();
        try {
            protocolObj.putOpt("mobile", mRequest.getMobile());
            protocolObj.putOpt("password", mRequest.getPassword());
            protocolObj.putOpt("smscode", mRequest.getSmsCode());
            protocolObj.putOpt("name", mRequest.getName());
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
