package net.zenvotro.component.protocol.p1xx;

import android.content.Context;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

/**
 * Opens a store for the user: the user's details from before activation and the store's position.
 */
public class WinProtocol139 extends WinProtocolBase {
    private String mLatitude;
    private String mLongitude;
    private JSONObject mPreUserInfo;

    public WinProtocol139(Context context, String latitude, String longitude, JSONObject preUserInfo) {
        super(context);
        mLatitude = latitude;
        mLongitude = longitude;
        mPreUserInfo = preUserInfo;
        PID = 139;
    }

    /**
     * A null value leaves its key out.
     */
    @Override
    public String getRequestInfo() {
        JSONObject protocolObj = new JSONObject();
        try {
            protocolObj.putOpt("lat", mLatitude);
            protocolObj.putOpt("lon", mLongitude);
            protocolObj.putOpt("userinfo", mPreUserInfo);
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
