package net.zenvotro.component.protocol.p14xx;

import android.content.Context;

import net.zenvotro.component.protocol.p14xx.model.M1401Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1401: uploads an order photo (the file part) with the order, where and when it was taken. POST.
 * The server answers error 140100 with the stored picture when it has kept it.
 */
public class WinProtocol1401 extends WinProtocolBase {

    private M1401Request mRequest;

    public WinProtocol1401(Context context, M1401Request request) {
        super(context);
        PID = 1401;
        mRequest = request;
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", mRequest.getUserId());
            obj.put("orderid", mRequest.getOrderId());
            obj.put("filename", mRequest.getFilename());
            obj.put("latitude", mRequest.getLatitude());
            obj.put("longitude", mRequest.getLongitude());
            obj.put("photoposition", mRequest.getPhotoPositon());
            obj.put("phototime", mRequest.getPhotoTime());
            obj.put("bstype", mRequest.getBsType());
            obj.put("belongs", mRequest.getBelongs());
            obj.put("belongsid", mRequest.getBelongsid());
            obj.put("description", mRequest.getDscr());
        } catch (JSONException e) {
            WinLog.e(e);
        }
        return obj.toString();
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
