/*
 * Builds the body for request 7091 from an M7091Request. Seven fields are copied without checks,
 * and taskId is added only when non-empty. getRequestInfo returns the result of m7091Req2Json as
 * text, or "{}" on JSONException. onResult is empty and getProtocalType returns 0.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p7xx.model.M7091Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WinProtocol7091 extends WinProtocolBase {

    private M7091Request mReq;

    public WinProtocol7091(Context context, M7091Request req) {
        super(context);

        PID = 7091;
        mReq = req;
    }

    @Override
    public void onResult(int type, Response resp, String uri) {

    }

    private JSONObject m7091Req2Json(M7091Request req) throws JSONException {

        JSONObject ret = new JSONObject();

        ret.put("srMobile", req.getSrMobile());
        ret.put("proxiedStoreCustomerId", req.getProxiedStoreCustomerId());
        // The getter is getOfflineOrderType but the key keeps a capital L, offLineOrderType.
        // Likewise getData709 goes out as data_709.
        ret.put("offLineOrderType", req.getOfflineOrderType());
        ret.put("driverCustomerId", req.getDriverCustomerId());
        ret.put("warehouseId", req.getWarehouseId());
        ret.put("data", req.getData());
        ret.put("data_709", req.getData709());

        if(!TextUtils.isEmpty(req.getTaskId())){
            ret.put("taskId", req.getTaskId());
        }
        return ret;
    }

    @Override
    public int getProtocalType() {
        return 0;
    }

    @Override
    public String getRequestInfo() {

        JSONObject request = new JSONObject();

        try {
            // mReq must be non-null, because a NullPointerException from the getters is not caught
            // here.
            request = m7091Req2Json(mReq);
        } catch (JSONException e) {
            WinLog.e(e);
        }

        return request.toString();
    }
}
