package net.zenvotro.component.protocol.p4xx;

import android.content.Context;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 446: uploads a software diagnosis report for a mobile number. POST; the report travels as the
 * file part. The server answers error 44600 when it has stored the report.
 */
public class WinProtocol446New extends WinProtocolBase {

    public static final int SUCCESS = 44600;

    private String mMobile;
    private byte[] mData;

    public WinProtocol446New(Context context, String mobile, byte[] data) {
        super(context);
        PID = 446;
        mMobile = mobile;
        mData = data;
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mMobile);
        } catch (JSONException e) {
            WinLog.e(e);
        }
        return obj.toString();
    }

    @Override
    public byte[] getPostFile() {
        return mData;
    }

    @Override
    public int getProtocalType() {
        return POST;
    }

    @Override
    public void onResult(int pid, Response response, String userData) {
    }
}
