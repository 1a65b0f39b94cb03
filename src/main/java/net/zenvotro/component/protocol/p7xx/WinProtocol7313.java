/*
 * Builds the request text for protocol 7313 from a request model: the same five paging and lookup
 * keys as protocol 7311, plus a status key.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;

import net.zenvotro.component.protocol.p7xx.model.M7313Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退货申请的list(退货的销售商操作的)
 *
 */
public class WinProtocol7313 extends WinProtocolBase {
	private M7313Request mRequest;

	public WinProtocol7313(Context context, M7313Request request) {
		super(context);
		PID = 7313;
		mRequest = request;
	}

	@Override
	public void onResult(int taskId, Response result, String errMessage) {

	}

	@Override
	public String getRequestInfo() {
			
		JSONObject returnObject = new JSONObject();
		try {
			// A null model yields "{}". Otherwise each getter's value is copied under its key, and
			// a null value drops that key.
			if (mRequest != null) {
				returnObject.put("customerId", mRequest.getUserId());	
				returnObject.put("currentPageNo", mRequest.getCurrentPageNo());	
				returnObject.put("pageSize", mRequest.getPageSize());
				returnObject.put("preOrderNo", mRequest.getPreOrderNo());
				returnObject.put("srMobile", mRequest.getSrMobile());
				returnObject.put("status", mRequest.getStatus());

			}
		} catch (JSONException e) {
			// The exception is logged rather than thrown, so callers still get a string, which may
			// lack the keys after the failing put.
			WinLog.e(e);
		}
		
		return returnObject.toString();
	}

	@Override
	public int getProtocalType() {
		
		return 1;
	}
}
