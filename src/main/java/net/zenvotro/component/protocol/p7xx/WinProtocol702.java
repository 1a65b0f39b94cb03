package net.zenvotro.component.protocol.p7xx;

import android.content.Context;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 702: the product categories under a category code at a level. GET; the reply is
 * {"productCategroys":[...]}.
 */
public class WinProtocol702 extends WinProtocolBase {

    private String mCatCode;
    private int mCatLevel;

    public WinProtocol702(Context context, String catCode, int catLevel) {
        super(context);
        PID = 702;
        mCatCode = catCode;
        mCatLevel = catLevel;
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("catCode", mCatCode);
            obj.put("catLevel", mCatLevel);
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
