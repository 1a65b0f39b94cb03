/*
 * Builds the request text for protocol 763 from one of two sources: a request model, or a user ID,
 * dealer ID and cart array given directly to a constructor. When the model is set it takes
 * precedence and may add coordinates, a pre-order number, and proxied-store and driver IDs.
 * Otherwise only the four core keys are sent. Both paths write payinfo with the fixed value "3".
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p1xx.model.g133.M763Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【购物车】结算
 *
 */
public class WinProtocol763 extends WinProtocolBase {

	private String mUserId;
	private String mDealerId;
	private JSONArray mJson;

	private M763Request mRequest;
	public WinProtocol763(Context context, M763Request request) {
		super(context);
		PID = 763;
		mRequest = request;
	}
	/**
	 * This constructor leaves mJson null, so the carList key is dropped from the request, because
	 * put with null removes it.
	 */
	public WinProtocol763(Context context,String userid,String dealerid) {
		super(context);
		PID = 763;
		mUserId=userid;
		mDealerId=dealerid;
	}
	
	public WinProtocol763(Context context,String userid,
			String dealerid,JSONArray json) {
		super(context);
		PID = 763;
		mUserId=userid;
		mDealerId=dealerid;
		mJson=json;
	}
	@Override
	public void onResult(int taskId, Response result, String errMessage) {

	}

	@Override
	public String getRequestInfo() {

		JSONObject returnObject = new JSONObject();
		try {

			// The model constructor leaves mUserId, mDealerId and mJson unset, and the other two
			// constructors leave mRequest null, which is what selects the branch here.
			if (mRequest != null) {
				returnObject.put("userid", mRequest.getmUserId());
				returnObject.put("dealerid", mRequest.getmDealerId());
				returnObject.put("carList", mRequest.getmJson());
				returnObject.put("payinfo", "3");

				if (!TextUtils.isEmpty(mRequest.getmLat()))
					returnObject.put("lat", mRequest.getmLat());

				if (!TextUtils.isEmpty(mRequest.getmLon()))
					returnObject.put("lon", mRequest.getmLon());

				if (!TextUtils.isEmpty(mRequest.getPreOrderNo())) {
					returnObject.put("preOrderNo", mRequest.getPreOrderNo());
				}

				if (!TextUtils.isEmpty(mRequest.getProxiedStoreCustomerId())) {
					returnObject.put("proxiedStoreCustomerId",
							mRequest.getProxiedStoreCustomerId());
				}

				if (!TextUtils.isEmpty(mRequest.getDriverCustomerId())) {
					returnObject.put("driverCustomerId", mRequest.getDriverCustomerId());
				}
			}else {
				returnObject.put("userid", mUserId);
				returnObject.put("dealerid", mDealerId);
				returnObject.put("carList", mJson);
				returnObject.put("payinfo", "3");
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
