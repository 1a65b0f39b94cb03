/*
 * Builds the body for request 7161, which looks up product details by store. getRequestInfo copies
 * storeId and prodId from the M7161Request and adds the category fields only when they are set. A
 * null request yields "{}". onResult is empty and getProtocalType returns 1.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p7xx.model.M7161Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 7161与服务器的交互协议，7161：根据经销商查询商品详情
 */
public class WinProtocol7161 extends WinProtocolBase {
	
	private M7161Request mRequest;
	
	public WinProtocol7161(Context context, M7161Request request) {
		super(context);
		PID = 7161;
		
		mRequest = request;
	}

	@Override
	public void onResult(int type, Response resp, String uri) {
		
	}

	@Override
	public int getProtocalType() {
		return 1;
	}

	@Override
	public String getRequestInfo() {
		JSONObject requestJson = new JSONObject();
		try {
			if(null != mRequest) {
				requestJson.put("storeId", mRequest.getStoreId());
				requestJson.put("prodId", mRequest.getProdId());
    			int cateType = mRequest.getCateType();
    			// A cateType of 0 is treated as unset and left out, so 0 is never sent as a
    			// category type.
    			if(0 != cateType) {
    				requestJson.put("cateType", cateType);
    			}
    			
    			String cateCode = mRequest.getCateCode();
    			if(!TextUtils.isEmpty(cateCode)) {
    				requestJson.put("cateCode", cateCode);
    			}
    		}
		} catch (JSONException e) {
			WinLog.e(e);
		}
		
		return requestJson.toString();
	}

}
