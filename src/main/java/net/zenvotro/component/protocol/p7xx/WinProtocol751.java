/*
 * Builds the request text for protocol 751: page number and size, store, customer and dealer IDs,
 * brand and classification codes, and the driver and proxied-store customer IDs, with an optional
 * pre-order number.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p7xx.model.M751Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店类目
 *
 */
public class WinProtocol751 extends WinProtocolBase {
	private M751Request mRequest;
	
	public WinProtocol751(Context context, M751Request request) {
		super(context);
		PID = 751;
		mRequest = request;
	}
	
	@Override
	public void onResult(int taskId, Response result, String errMessage) {

	}

	@Override
	public String getRequestInfo() {
		JSONObject returnObject = new JSONObject();
		try {
			// Expects a non-null request. Its getters are called without a check, and only
			// JSONException is caught below.
			returnObject.put("pageNo",mRequest.getPageNo());
			returnObject.put("pageSize",mRequest.getPageSize());
			returnObject.put("storeId",mRequest.getStoreId());
			returnObject.put("customerId", mRequest.getCustomerId());
			returnObject.put("dealerId", mRequest.getDealerId()); 
			returnObject.put("brandCode",mRequest.getBrandCode());
			returnObject.put("classifyCode",mRequest.getClassifyCode());
			returnObject.put("driverCustomerId", mRequest.getDriverCustomerId());
			returnObject.put("proxiedStoreCustomerId", mRequest.getProxiedStoreCustomerId());
			// preOrderNo is sent only when it is non-empty, so both null and "" leave the key out
			// instead of sending an empty string.
			if(!TextUtils.isEmpty(mRequest.getPreOrderNo())){
				returnObject.put("preOrderNo", mRequest.getPreOrderNo());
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
