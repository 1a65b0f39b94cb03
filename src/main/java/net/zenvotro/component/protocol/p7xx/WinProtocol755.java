/*
 * Builds the request text for protocol 755 from a request model: dealer ID, first- and
 * second-level product class IDs, and the proxied-store and driver customer IDs, plus an optional
 * task ID.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p7xx.model.M755Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店的商品列表
 * 
 */
public class WinProtocol755 extends WinProtocolBase {

	// 门店的商品信息
	private M755Request mRequest;

	public WinProtocol755(Context context, M755Request m755Request) {
		super(context);
		PID = 755;
		mRequest = m755Request;
	}

	@Override
	public void onResult(int taskId, Response result, String errMessage) {

	}

	@Override
	public String getRequestInfo() {

		JSONObject returnObject = new JSONObject();
		try {
			// Expects a non-null model, since its getters are called without a check.
			returnObject.put("dealerId", mRequest.getDealerId());
			returnObject.put("prodClassId", mRequest.getProdClassId());
			returnObject.put("prodSecondClassId", mRequest.getProdSecondClassId());
			returnObject.put("proxiedStoreCustomerId", mRequest.getProxiedStoreCustomerId());
			// The value from getDiverCustomerId is sent under the key driverCustomerId, the same
			// key that protocols 751, 753 and 754 use.
			returnObject.put("driverCustomerId", mRequest.getDiverCustomerId());
			// The task ID is included only when non-empty.
			if(!TextUtils.isEmpty(mRequest.getTaskId())){
				returnObject.put("taskId", mRequest.getTaskId());
			}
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
