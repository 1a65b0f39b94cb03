/*
 * Builds the request text for protocol 752 from a request model, sending its storeId, type and
 * customerId.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;

import net.zenvotro.component.protocol.p7xx.model.M752Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据门店ID获取该门店的商圈(和销售商操作的)
 * 
 */
public class WinProtocol752 extends WinProtocolBase {

	// getBrand、getClassify
	public static final String TYPE_GET_BRAND = "getBrand";
	public static final String TYPE_GET_CLASSIFY = "getClassify";

	// 门店的信息 ID
	private M752Request mRequest;

	public WinProtocol752(Context context, M752Request request){
		super(context);
		PID = 752;
		mRequest = request;
	}

	@Override
	public void onResult(int taskId, Response result, String errMessage) {

	}

	@Override
	public String getRequestInfo() {

		JSONObject returnObject = new JSONObject();
		try {
			// The model must be non-null. Its three values go out as given, with no defaulting,
			// and a null value drops its key.
			returnObject.put("storeId", mRequest.getStoreId());
			returnObject.put("type", mRequest.getType());
			returnObject.put("customerId", mRequest.getCustomerId());

		} catch (JSONException e) {
			// The exception is only logged, so a failure returns the keys written so far.
			WinLog.e(e);
		}

		return returnObject.toString();
	}

	@Override
	public int getProtocalType() {

		return 1;
	}

}
