/*
 * Builds the JSON request string for protocol id 288 from customerId, videoId and an optional
 * videoType, all held as fields set at construction.
 */
package net.zenvotro.component.protocol.p2xx;

import android.content.Context;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

public class WinProtocol288 extends WinProtocolBase {
    
    private static final String USERID = "customerId";
    private static final String VIDEO_ID = "videoId";
    private static final String VIDEO_TYPE= "videoType";

    private String mUserId;
    private String mVideoId;
    private String mVideoType;
    
    public WinProtocol288(Context context, String userId, String videoId, String videoType) {
        super(context);
        this.mUserId= userId;
        this.mVideoId= videoId;
        this.mVideoType= videoType;
        PID= 288;
    }

    /**
     * Leaves mVideoType null, so the videoType key is absent from the request rather than sent
     * empty.
     */
    public WinProtocol288(Context context, String userId, String videoId) {
        super(context);
        this.mUserId= userId;
        this.mVideoId= videoId;
        PID= 288;
    }

    @Override
    public void onResult(int pid, Response resp, String content) {
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(USERID, mUserId);
            obj.put(VIDEO_ID, mVideoId);
            obj.put(VIDEO_TYPE, mVideoType);
        } catch (Exception e) {
            // The partly filled object is still returned after the failure is logged.
            WinLog.e(e);
        }
        return obj.toString();
    }

    @Override
    public int getProtocalType() {
        // Returns 0, where WinProtocol271, 286, 287 and 289 return 1.
        return 0;
    }
}
