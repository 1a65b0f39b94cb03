package net.zenvotro.component.protocol.p8xx;

import android.content.Context;

import net.zenvotro.component.protocol.p8xx.model.M898GetRequest;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 898 list: the stored images of a user, optionally of some business types ("a,b") or of one
 * type belonging to one object. GET; the reply is {"items":[records]}.
 */
public class WinProtocol898Get extends WinProtocolBase {

    private static final String OP_GET = "getpics";

    private String mUserId;
    private String mOp = OP_GET;
    private String mTypes;
    private String mBelongsId;

    public WinProtocol898Get(Context context, String userId) {
        super(context);
        PID = 898;
        mUserId = userId;
    }

    public WinProtocol898Get(Context context, String userId, String op) {
        this(context, userId);
        mOp = op;
    }

    public WinProtocol898Get(Context context, String userId, String op, String types) {
        this(context, userId, op);
        mTypes = types;
    }

    public WinProtocol898Get(Context context, M898GetRequest request) {
        this(context, request.getUserId());
        mTypes = request.getBstype();
        mBelongsId = request.getBelongsId();
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", mUserId);
            obj.put("op", mOp);
            obj.put("types", mTypes);
            obj.put("belongsid", mBelongsId);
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
