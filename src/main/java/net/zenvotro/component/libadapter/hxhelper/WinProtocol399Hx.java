/*
 * Builds the JSON request body for the WinProtocol399 request. It always sends datasrc and
 * customer_id. For the poiInfoBycustDealderId source it also adds the dealer id and a type that
 * depends on which app variant Project reports.
 */
package net.zenvotro.component.libadapter.hxhelper;

import android.content.Context;

import net.zenvotro.winbase.Project;
import net.zenvotro.winbase.datasrc.protocol.WinProtocol399;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WinProtocol399Hx extends WinProtocol399 {

	private String mCustomerId;
	private String mDataSrc;
	private String mSalerOrDealerId;
	
	public WinProtocol399Hx(Context context) {
		super(context);
	}
	
	public WinProtocol399Hx(Context context,String datasrc,String customerId,String dealerId) {
		this(context);
		mCustomerId = customerId;
		mDataSrc = datasrc;
		mSalerOrDealerId=dealerId;
	}
	
	/**
	 * Leaves mSalerOrDealerId null; org.json drops a key whose value is null, so the request then
	 * carries no dealerId field.
	 */
	public WinProtocol399Hx(Context context,String datasrc,String customerId) {
		this(context);
		mCustomerId = customerId;
		mDataSrc = datasrc;
	}
	
	@Override
	public String getRequestInfo() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("datasrc", mDataSrc);
			obj.put("customer_id", mCustomerId);
			if("poiInfoBycustDealderId".equals(mDataSrc))
			{
				obj.put("dealerId", mSalerOrDealerId);
				// A variant that reports none of these flags sends no type.
				if(Project.isWinretailD()||Project.isWinretailsr())
				{
					obj.put("type", "saler");
				}else if(Project.isWinretailsaler())
				{
					obj.put("type", "dealer");
				}
			}
		} catch (JSONException e) {
			WinLog.e(e);
		}
		return obj.toString();
	}

}
