/*
 * Builds the request text for protocol 7312 from the two strings given to the constructor, sent
 * under the keys customerId and preOrderNo.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 7.14	7312	退货申请明细(退货的机构([4]机构员工))
 *
 */
public class WinProtocol7312 extends WinProtocolBase {

	// 退货申请记录ID
	private String mPreNumber;

	// 用户的ID
	private String mCustomerId;
	
	public WinProtocol7312(Context context,String userId, String preNumber) {
		super(context);
		PID = 7312;
		mCustomerId = userId;
		mPreNumber = preNumber;
	}
	
	@Override
	public void onResult(int taskId, Response result, String errMessage) {

	}

	@Override
	public String getRequestInfo() {
			
		JSONObject returnObject = new JSONObject();
		try {
			// Either key is left out when its value is null, because JSONObject.put with a null
			// value removes the mapping instead of storing it.
			returnObject.put("customerId", mCustomerId);
			returnObject.put("preOrderNo", mPreNumber);

		} catch (JSONException e) {
			WinLog.e(e);
		}
		
		return returnObject.toString();
	}

	@Override
	public int getProtocalType() {
		
		return 1;
	}


}
