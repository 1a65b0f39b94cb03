/*
 * Builds the JSON request string for protocol id 289 from up to four strings: customerId, videoId,
 * pointTimes and an optional firstName. Each key is written only when its value is neither null
 * nor empty, so the resulting object can hold anywhere from zero to four keys.
 */
package net.zenvotro.component.protocol.p2xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

public class WinProtocol289 extends WinProtocolBase {
    
    private static final String USER_ID = "customerId";
    private static final String VIDEO_ID = "videoId";
    private static final String POINT_TIMES= "pointTimes";
    private static final String FIRST_NAME= "firstName";
    
    private String mUserId;
    private String mVideoId;
    private String mPointTimes;
    private String mFirstName;

    /**
     * Leaves mFirstName null, so firstName never appears in a request built from this form.
     */
    public WinProtocol289(Context context, String userId, String videoId, String pointTimes) {
        super(context);
        this.mUserId= userId;
        this.mVideoId= videoId;
        this.mPointTimes= pointTimes;
        PID= 289;
    }

    public WinProtocol289(Context context, String userId, String videoId, String pointTimes, String firstName) {
        super(context);
        this.mUserId= userId;
        this.mVideoId= videoId;
        this.mPointTimes= pointTimes;
        this.mFirstName= firstName;
        PID= 289;
    }

    @Override
    public void onResult(int pid, Response resp, String content) {
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            // For example userId "u1", videoId "" and pointTimes "12" produce only customerId and
            // pointTimes; the empty videoId is skipped.
            if (!TextUtils.isEmpty(mUserId)) {
                obj.put(USER_ID, mUserId);
            }
            if (!TextUtils.isEmpty(mVideoId)) {
                obj.put(VIDEO_ID, mVideoId);
            }
            if (!TextUtils.isEmpty(mPointTimes)) {
                obj.put(POINT_TIMES, mPointTimes);
            }
            if (!TextUtils.isEmpty(mFirstName)) {
                obj.put(FIRST_NAME, mFirstName);
            }
        } catch (Exception e) {
            // Only the exception message is logged, where the sibling protocols log the exception
            // itself; the partial object is still returned.
            WinLog.e(e.getMessage());
        }
        return obj.toString();
    }

    @Override
    public int getProtocalType() {
        return 1;
    }
}
