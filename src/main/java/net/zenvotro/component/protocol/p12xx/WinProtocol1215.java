/*
 * Sends three string identifiers (user, store and task) captured in the constructor;
 * getRequestInfo packs them into a JSON string, and onResult does nothing.
 */
package net.zenvotro.component.protocol.p12xx;

import android.content.Context;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WinProtocol1215 extends WinProtocolBase {

    private String mUserId;
    private String mStoreId;
    private String mTaskId;

    public WinProtocol1215(Context context, String userId, String storeId, String taskId) {
        super(context);
        PID = 1215;
        mUserId = userId;
        mStoreId = storeId;
        mTaskId = taskId;
    }

    @Override
    public void onResult(int errcode, Response result, String errmsg) {

    }

    @Override
    public String getRequestInfo() {
        final JSONObject requestInfo = new JSONObject();
        try {
            // A null argument passed to the constructor makes put drop that key instead of writing
            // null.
            requestInfo.put("userId", mUserId);
            requestInfo.put("storeId", mStoreId);
            requestInfo.put("taskId", mTaskId);
        } catch (JSONException e) {
            // The error is logged and the object built so far is still turned into the body.
            WinLog.e(e);
        }
        return requestInfo.toString();
    }

    @Override
    public int getProtocalType() {
        return 1;
    }
}
