/*
 * Builds the request text for protocol 7311. The constructor stores the request model and sets the
 * inherited PID, and getRequestInfo copies five of the model's fields into a JSONObject and
 * returns it as a string.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;

import net.zenvotro.component.protocol.p7xx.model.M7311Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退货申请的list(退货的机构操作的)
 *
 */
public class WinProtocol7311 extends WinProtocolBase {
	private M7311Request mRequest;
	
	public WinProtocol7311(Context context,M7311Request request) {
		super(context);
		PID = 7311;
		mRequest = request;
	}
	
	@Override
	public void onResult(int taskId, Response result, String errMessage) {

	}

	@Override
	public String getRequestInfo() {
			
		JSONObject returnObject = new JSONObject();
		try {
			// With a null request nothing is added, and the result is the empty object "{}".
			if (mRequest!=null) {
				
				returnObject.put("customerId", mRequest.getUserId());				
				returnObject.put("currentPageNo", mRequest.getCurrentPageNo());				
				returnObject.put("pageSize", mRequest.getPageSize());
				returnObject.put("preOrderNo", mRequest.getPreOrderNo());
				returnObject.put("srMobile", mRequest.getSrMobile());

			}


		} catch (JSONException e) {
			// A failing put is only logged, so the returned string holds whatever keys were added
			// before it.
			WinLog.e(e);
		}
		
		return returnObject.toString();
	}

	@Override
	public int getProtocalType() {
		
		return 1;
	}


}
