/*
 * Builds the request text for protocol 753 from a request model: dealer ID, brand name and code, a
 * hot flag, and the proxied-store and driver customer IDs, with an optional task ID.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p7xx.model.M753Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商圈下的品牌和车系
 * 
 */
public class WinProtocol753 extends WinProtocolBase {

	/**
	 * 品牌和车系ID
	 */
	private M753Request mRequest;

	public WinProtocol753(Context context, M753Request m753Request){
		super(context);
		PID = 753;
		mRequest = m753Request;
	}

	@Override
	public void onResult(int taskId, Response result, String errMessage) {

	}

	@Override
	public String getRequestInfo() {

		JSONObject returnObject = new JSONObject();
		try {
			// Expects a non-null model. Unlike taskId below, these six keys are written
			// unconditionally, though a null value still drops its key.
			returnObject.put("dealerId", mRequest.getDealerId());
			returnObject.put("brandName", mRequest.getBrandName());
			returnObject.put("brandCode", mRequest.getBrandCode());
			returnObject.put("isHot",mRequest.getIsHot());
			returnObject.put("proxiedStoreCustomerId", mRequest.getProxiedStoreCustomerId());
			returnObject.put("driverCustomerId", mRequest.getDriverCustomerId());
			// The task ID is added only when non-empty, so both "" and null omit it.
			if(!TextUtils.isEmpty(mRequest.getTaskId())){
				returnObject.put("taskId",mRequest.getTaskId());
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
