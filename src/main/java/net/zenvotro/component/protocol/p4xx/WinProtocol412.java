package net.zenvotro.component.protocol.p4xx;

import android.content.Context;

import net.zenvotro.component.protocol.p4xx.model.M412Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

/**
 * Updates the user's profile; the picture bytes, if any, go as the posted file.
 */
public class WinProtocol412 extends WinProtocolBase {
    private M412Request mRequest;

    public WinProtocol412(Context context, M412Request request) {
        super(context);
        mRequest = request;
        PID = 412;
    }

    /**
     * A null value leaves its key out.
     */
    @Override
    public String getRequestInfo() {
        JSONObject protocolObj = new JSONObject();
        try {
            protocolObj.putOpt("custom", mRequest.getCustom());
            protocolObj.putOpt("filename", mRequest.getUploadFileName());
            protocolObj.putOpt("channel", mRequest.getChannel());
            protocolObj.putOpt("channelId", mRequest.getChannelId());
            protocolObj.putOpt("counterQuantity", mRequest.getCounterQuantity());
            protocolObj.putOpt("lat", mRequest.getLat());
            protocolObj.putOpt("lon", mRequest.getLon());
        } catch (Exception e) {
            WinLog.e(e);
        }
        return protocolObj.toString();
    }

    @Override
    public byte[] getPostFile() {
        return mRequest.getFileByte();
    }

    @Override
    public int getProtocalType() {
        return POST;
    }

    @Override
    public void onResult(int pid, Response response, String userData) {
    }
}
