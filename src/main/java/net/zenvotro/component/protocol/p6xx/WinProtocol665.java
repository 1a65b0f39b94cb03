package net.zenvotro.component.protocol.p6xx;

import android.content.Context;

import com.google.gson.Gson;

import net.zenvotro.component.protocol.p6xx.model.M665Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;

/**
 * 665: the 665 request, sent as the request object's JSON. GET.
 */
public class WinProtocol665 extends WinProtocolBase {

    private M665Request mRequest;

    public WinProtocol665(Context context, M665Request request) {
        super(context);
        PID = 665;
        mRequest = request;
    }

    @Override
    public String getRequestInfo() {
        return new Gson().toJson(mRequest);
    }

    @Override
    public int getProtocalType() {
        return GET;
    }

    @Override
    public void onResult(int pid, Response response, String userData) {
    }
}
