package net.zenvotro.component.protocol.p3xx;

import android.content.Context;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 330: the start-page adverts for a user at a place. GET; the reply is {"advert":[advert...]}.
 */
public class WinProtocol330 extends WinProtocolBase {

    private String mUserId;
    private String mLon;
    private String mLat;

    public WinProtocol330(Context context, String userId, String lon, String lat) {
        super(context);
        PID = 330;
        mUserId = userId;
        mLon = lon;
        mLat = lat;
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("customerId", mUserId);
            obj.put("lon", mLon);
            obj.put("lat", mLat);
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
