/*
 * Builds the JSON request body for protocol 171 from a customer id and an order number. A null
 * value makes put drop that key.
 */
package net.zenvotro.component.protocol.p1xx;

import android.content.Context;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

/**
 * 订单详情查询
 */
public class WinProtocol171 extends WinProtocolBase {
	private String mUserId;
	private String mOrderNo; /*order order no 订单编号	必填*/

	public WinProtocol171(Context context, String customerId, String orderNo) {
		super(context);
		mUserId = customerId;
		mOrderNo = orderNo;
		// This class assigns PID after its own fields. Any order works, since nothing reads PID
		// until getRequestInfo.
		PID = 171;
	}

	@Override
	public String getRequestInfo() {
		JSONObject protocolObj = new JSONObject();

		try {
			protocolObj.put("customerid", mUserId);
			protocolObj.put("orderNo", mOrderNo);
		} catch (Exception e) {
			WinLog.e(e);
		}

		return protocolObj.toString();
	}

	@Override
	public void onResult(int action, Response response, String customerId) {
	}

	@Override
	public int getProtocalType() {
		// Returns 0, unlike the other protocol classes here, which return 1.
		return 0;
	}

}
