/*
 * Builds the request text for protocol 754 from a request model. It sends brand, maker, user,
 * position, dealer and customer keys, a filtertype chosen from the model's flags, and an optional
 * task ID.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p7xx.model.M754Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店的品牌和车系
 * 
 */
public class WinProtocol754 extends WinProtocolBase {

	// 门店的信息
	private M754Request mRequest;

	public WinProtocol754(Context context, M754Request m754Request){
		super(context);
		PID = 754;
		mRequest = m754Request;
	}

	@Override
	public void onResult(int taskId, Response result, String errMessage) {

	}

	@Override
	public String getRequestInfo() {

		JSONObject returnObject = new JSONObject();
		try {
			returnObject.put("brandCode", mRequest.getBrandCode());
			returnObject.put("makerCode", mRequest.getMakerCode());
			// Key names differ from the getters here: the user ID goes out as "userid", and the
			// value of getLongtitude goes out as "longitude".
			returnObject.put("userid", mRequest.getUserId());
			returnObject.put("longitude", mRequest.getLongtitude());
			returnObject.put("latitude", mRequest.getLatitude());
			returnObject.put("dealerId", mRequest.getDealerId());
			returnObject.put("proxiedStoreCustomerId", mRequest.getProxiedStoreCustomerId());
			returnObject.put("driverCustomerId", mRequest.getDriverCustomerId());
			// filtertype precedence: a non-empty filter type wins. Otherwise isUpdateDft gives
			// "2", and failing that, isDft gives "1" or "0". For example, an empty filter type
			// with isUpdateDft false and isDft true sends "1".
			if(!TextUtils.isEmpty(mRequest.getFilterType())){
				returnObject.put("filtertype", mRequest.getFilterType());
			} else {
				if(mRequest.isUpdateDft()){
					returnObject.put("filtertype", "2");
				} else{
				returnObject.put("filtertype", mRequest.isDft() ? "1" : "0");
				}
			}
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
