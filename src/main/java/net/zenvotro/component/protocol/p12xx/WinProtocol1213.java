/*
 * Builds the 1213 request body. The constructor stores an M1213Request and sets PID, and
 * getRequestInfo copies its six getters into a JSON string under fixed keys. onResult does nothing
 * in this class.
 */
package net.zenvotro.component.protocol.p12xx;

import android.content.Context;

import net.zenvotro.component.protocol.p12xx.model.M1213Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;

import org.json.JSONException;
import org.json.JSONObject;

public class WinProtocol1213 extends WinProtocolBase {

    private M1213Request mRequest;

    /**
     * Keys of the request body; SORT goes out as "orderCreatedSort".
     */
    private static final String USER_ID = "userId";
    private static final String TYPE = "type";
    private static final String PAGENO = "pageNo";
    private static final String PAGESIZE = "pageSize";
    private static final String SORT = "orderCreatedSort";
    private static final String TASK_TYPR = "taskType";

    public WinProtocol1213(Context context, M1213Request request) {
        super(context);
        mRequest = request;
        PID = 1213;
    }

    @Override
    public void onResult(int errcode, Response result, String errmsg) {

    }

    @Override
    public String getRequestInfo() {

        final JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put removes the key when the value is null, so an unset string field is
            // left out of the body rather than sent as null.
            jsonObject.put(USER_ID, mRequest.getUserId());
            jsonObject.put(TYPE, mRequest.getType());
            jsonObject.put(PAGENO, mRequest.getPageNo());
            jsonObject.put(PAGESIZE, mRequest.getPageSize());
            jsonObject.put(SORT, mRequest.getSortType());
            // taskType is an int, so this key is always present, with 0 when never set.
            jsonObject.put(TASK_TYPR, mRequest.getTaskType());
        } catch (JSONException e) {
            // If a put throws, the keys added so far are still returned, giving a partial object.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public int getProtocalType() {
        return 1;
    }

}
