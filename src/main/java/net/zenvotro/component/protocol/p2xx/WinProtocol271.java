/*
 * Serializes a location query (lat, lon and customerId) into a JSON string for WinProtocolBase
 * under protocol id 271. Values come either from an M271Request or from the strings passed to the
 * other constructors, and the request object wins whenever it is set.
 */
package net.zenvotro.component.protocol.p2xx;

import android.content.Context;

import net.zenvotro.component.protocol.p2xx.modle.M271Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

public class WinProtocol271 extends WinProtocolBase {
    private String mLat;
    private String mLon;
    private M271Request mRequest;

    private static final String USERID = "customerId";
    private String mUserId;

	public WinProtocol271(Context context, M271Request req) {
		super(context);
		// Every constructor assigns PID itself, so a new constructor must do the same.
		PID = 271;
        mRequest = req;
	}

    public WinProtocol271(Context context, String lat, String lon) {
        super(context);
        PID = 271;
        mLat = lat;
        mLon = lon;
    }

    public WinProtocol271(Context context, String lat, String lon, String userid) {
        super(context);
        PID = 271;
        mLat = lat;
        mLon = lon;
        mUserId = userid;
    }

    public WinProtocol271(Context context) {
        super(context);
        PID = 271;
    }

	@Override
	public void onResult(int pid, Response resp, String content) {
	}

	@Override
	public String getRequestInfo() {
		JSONObject obj = new JSONObject();
	    try {
            // Only the M271Request constructor sets mRequest; the other three fall through to the
            // field values.
            if (mRequest != null) {
                obj.put("lat", mRequest.getLat());
                obj.put("lon", mRequest.getLon());
                obj.put(USERID, mRequest.getUserId());
            } else {
                // org.json drops a key whose value is null, so the context-only constructor yields
                // {} and the two-coordinate one omits customerId.
                obj.put("lat", mLat);
                obj.put("lon", mLon);
                obj.put(USERID, mUserId);
            }
        } catch (Exception e) {
            // The keys put before the failure are still returned.
            WinLog.e(e);
        }
		return obj.toString();
    }

    @Override
    public int getProtocalType() {
        return 1;
    }
}
