/*
 * Serializes customerId, videoId and playRecordId into the JSON request string for protocol id
 * 287. An M287Request passed to the first constructor takes priority; otherwise the three strings
 * given to the second constructor are used.
 */
package net.zenvotro.component.protocol.p2xx;

import android.content.Context;

import net.zenvotro.component.protocol.p2xx.modle.M287Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

public class WinProtocol287 extends WinProtocolBase {
    
    private static final String USERID = "customerId";
    private static final String VIDEO_ID = "videoId";
    private static final String PLAY_RECORD_ID = "playRecordId";
    /**
     * Null unless the M287Request constructor was used, and that null check is what picks the
     * branch in getRequestInfo.
     */
    private M287Request mRequest;
    
    private String mUserId;
    private String mVideoId;
    private String mPlayRecordId;
    
    public WinProtocol287(Context context, M287Request req) {
        super(context);
        PID= 287;
        mRequest= req;
    }

    public WinProtocol287(Context context, String userId, String videoId, String playRecordId) {
        super(context);
        this.mUserId= userId;
        this.mVideoId= videoId;
        PID= 287;
        this.mPlayRecordId= playRecordId;
    }

    @Override
    public void onResult(int pid, Response resp, String content) {
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            if (mRequest != null) {
                obj.put(USERID, mRequest.getUserId());
                obj.put(VIDEO_ID, mRequest.getVideoId());
                obj.put(PLAY_RECORD_ID, mRequest.getPlayRecordId());
            } else {
                // Unlike WinProtocol289, nothing is checked for emptiness here: an empty string is
                // sent as "", and only null values drop out because org.json removes a key put
                // with null.
                obj.put(USERID, mUserId);
                obj.put(VIDEO_ID, mVideoId);
                obj.put(PLAY_RECORD_ID, mPlayRecordId);
            }
        } catch (Exception ex) {
            WinLog.e(ex);
        }
        return obj.toString();
    }

    @Override
    public int getProtocalType() {
        return 1;
    }
}
