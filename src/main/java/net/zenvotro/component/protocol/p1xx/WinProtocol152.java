package net.zenvotro.component.protocol.p1xx;

import android.content.Context;

import com.google.gson.Gson;

import net.zenvotro.component.protocol.datamodle.M152Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;

/**
 * 152: an address book change, sent as the request object's JSON. POST.
 */
public class WinProtocol152 extends WinProtocolBase {

    private M152Request mRequest;

    public WinProtocol152(Context context, M152Request request) {
        super(context);
        PID = 152;
        mRequest = request;
    }

    @Override
    public String getRequestInfo() {
        return new Gson().toJson(mRequest);
    }

    @Override
    public int getProtocalType() {
        return POST;
    }

    @Override
    public void onResult(int pid, Response response, String userData) {
    }
}
