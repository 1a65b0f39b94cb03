/*
 * Request used by WinHandredWarManager.getStoreList. It holds an M1219Request and turns it into a
 * JSON body with the user id, search text, coordinates, activity id and team id.
 */
package net.zenvotro.component.protocol.p12xx;

import android.content.Context;

import net.zenvotro.component.protocol.p12xx.model.M1219Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WinProtocol1219 extends WinProtocolBase {

    private M1219Request mRequest;

    public WinProtocol1219(Context context, M1219Request request) {
        super(context);
        mRequest = request;
        PID = 1219;
    }

    @Override
    public void onResult(int errcode, Response result, String errmsg) {

    }

    @Override
    public String getRequestInfo() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", mRequest.getUserId());
            // The request's keyword is sent under "searchText".
            jsonObject.put("searchText", mRequest.getKeyWord());
            jsonObject.put("latitude", mRequest.getLatitude());
            jsonObject.put("longitude", mRequest.getLongitude());
            // getActivityId and getTeamId return an empty string in place of null, so these two
            // keys are always sent, while put leaves out the four others when they are null.
            jsonObject.put("activityId", mRequest.getActivityId());
            jsonObject.put("teamId", mRequest.getTeamId());
        } catch (JSONException e) {
            WinLog.e(e);
        }
        return jsonObject.toString();
    }

    @Override
    public int getProtocalType() {
        return 1;
    }
}
