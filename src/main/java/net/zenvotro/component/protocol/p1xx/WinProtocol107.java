package net.zenvotro.component.protocol.p1xx;

import android.content.Context;

import net.zenvotro.component.protocol.p1xx.model.g133.M107Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

/**
 * Changes the password of a logged-in customer.
 */
public class WinProtocol107 extends WinProtocolBase {
    private M107Request mRequest;

    public WinProtocol107(Context context, M107Request request) {
        super(context);
        mRequest = request;
        PID = 107;
    }

    /**
     * A null value leaves its key out.
     */
    @Override
    public String getRequestInfo() {
        JSONObject protocolObj = new JSONObject();
        try {
            protocolObj.putOpt("customerid", mRequest.getCustomId());
            protocolObj.putOpt("password", mRequest.getPassword());
            protocolObj.putOpt("newpassword", mRequest.getNewPassword());
            protocolObj.putOpt("rolecode", mRequest.getRoleCode());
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
