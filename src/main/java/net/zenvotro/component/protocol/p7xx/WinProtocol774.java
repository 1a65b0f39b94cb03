/*
 * Builds the request text for protocol 774: a JSON object holding only the customer ID passed to
 * the constructor, or "{}" when that ID is null.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WinProtocol774 extends WinProtocolBase {

	private String mCustomerId;

	/**
	 * The ID is stored as given and is read only when getRequestInfo runs, so nothing checks it
	 * here.
	 */
	public WinProtocol774(Context context,String customerId) {
		super(context);
		PID = 774;
		this.mCustomerId = customerId;
	}

	@Override
	public void onResult(int taskId, Response result, String errMessage) {

	}

	@Override
	public String getRequestInfo() {
		JSONObject jsonRoot = new JSONObject();
		try {
			jsonRoot.put("customerId", mCustomerId);
		} catch (JSONException e) {
			WinLog.e(e);
		}

		return jsonRoot.toString();
	}

	@Override
	public int getProtocalType() {

		return 1;
	}

}
