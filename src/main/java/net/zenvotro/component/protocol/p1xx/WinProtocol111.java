/*
 * Builds the JSON request body for protocol 111 from a password and a customer id. When an
 * M111Request is given, it also adds lat, lon, the store id and the driver id, each only when not
 * empty. The two-string constructor supplies only the password and the customer id. onResult is
 * empty.
 */
package net.zenvotro.component.protocol.p1xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p1xx.model.g133.M111Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

public class WinProtocol111 extends WinProtocolBase {
	
	private static final String PWD = "pwd";
	private static final String CUSTOMERID = "customerId";
	private String mCustomId; /*customerId 客户id*/
	private String mPassword;

	private M111Request mRequest;

	/**
	 * When request is non-null, getRequestInfo reads only from it and ignores mPassword and
	 * mCustomId.
	 */
	public WinProtocol111(Context context,
						  M111Request request) {
		super(context);
		PID = 111;
		this.mRequest = request;
	}

	public WinProtocol111(Context context, String customid, String password) {
		super(context);
		PID = 111;
		mPassword = password;
		mCustomId = customid;
	}
	
    @Override
	public String getRequestInfo() {
		JSONObject protocolObj = new JSONObject();
		try {
			if (mRequest != null){
				protocolObj.put(PWD, mRequest.getmPassword());
				protocolObj.put(CUSTOMERID, mRequest.getmCustomId());
				// TextUtils.isEmpty skips both null and "", so these optional keys appear only
				// when they have content.
				if (!TextUtils.isEmpty(mRequest.getmLat())) {
					protocolObj.put("lat", mRequest.getmLat());
				}
				if (!TextUtils.isEmpty(mRequest.getmLon())){
					protocolObj.put("lon", mRequest.getmLon());
				}
				//「自提」 门店id
				if (!TextUtils.isEmpty(mRequest.getProxiedStoreCustomerId())) {
					protocolObj.put("proxiedStoreCustomerId", mRequest.getProxiedStoreCustomerId());
				}
				//「配送」 司机id
				if (!TextUtils.isEmpty(mRequest.getDriverCustomerId())) {
					protocolObj.put("driverCustomerId", mRequest.getDriverCustomerId());
				}
			} else {
				// This branch sends just pwd and customerId. A null value removes that key instead
				// of sending null.
				protocolObj.put(PWD, this.mPassword);
				protocolObj.put(CUSTOMERID, this.mCustomId);
			}

		} catch (Exception e) {
			// The error is logged and the partly built body is still returned.
			WinLog.e(e);
		}

		return protocolObj.toString();
	}

	@Override
	public void onResult(int action, Response response, String customerId) {
	}
	
	@Override
	public int getProtocalType() {
		return 1;
	}
	
}
