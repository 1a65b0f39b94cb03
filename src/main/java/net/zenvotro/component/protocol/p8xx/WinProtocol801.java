package net.zenvotro.component.protocol.p8xx;

import android.content.Context;

import net.zenvotro.component.protocol.p8xx.model.M801Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 801: one page of the dealers that serve a store, each with some of its products. GET; the reply
 * is {"dealers":[...]}.
 */
public class WinProtocol801 extends WinProtocolBase {

    private M801Request mRequest;

    public WinProtocol801(Context context, M801Request request) {
        super(context);
        PID = 801;
        mRequest = request;
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("storeId", mRequest.getStoreId());
            obj.put("pageNo", mRequest.getPageNo());
            obj.put("pageSize", mRequest.getPageSize());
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
