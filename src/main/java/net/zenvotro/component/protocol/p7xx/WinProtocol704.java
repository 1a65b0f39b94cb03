/*
 * Serialises a cart operation, request 704, from an M704Request into JSON. The constructor stores
 * the request and an isNew flag. getRequestInfo hands both to m704Req2Json and returns the text,
 * or "{}" when a JSONException occurs. Each product becomes its own object inside the prodInfos
 * array. onResult is empty and getProtocalType returns 0.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.datamodle.ProdReq;
import net.zenvotro.component.protocol.p7xx.model.M704Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:704 购物车操作
 */
public class WinProtocol704 extends WinProtocolBase {
	private M704Request mReq;
	private String mIsNew;

    public WinProtocol704(Context context, M704Request req, String isNew) {
    	super(context);
    	
		PID = 704;
    	mReq = req;
    	mIsNew = isNew;
	}
    
	@Override
	public void onResult(int type, Response resp, String uri) {

	}
	
	/**
	 * 将购物车请求转换为JSON
	 * @throws JSONException 
	 */
	private JSONObject m704Req2Json(M704Request req)
			throws JSONException {
		
		JSONObject ret = new JSONObject();

		// isShow, carType, opType and custId are written without checks. The location and
		// pre-order fields follow only when non-empty.
		ret.put("isShow", req.getIsShow());
		ret.put("carType", req.getCarType());
		ret.put("opType", req.getOpType());
		ret.put("custId", req.getCustId());
		
		if (!TextUtils.isEmpty(req.getmLat())) {
			ret.put("lat", req.getmLat());
		}
		
		if (!TextUtils.isEmpty(req.getmLon())) {
			ret.put("lon", req.getmLon());
		}

		if (!TextUtils.isEmpty(req.getPreOrderNo())) {
			ret.put("preOrderNo", req.getPreOrderNo());
		}
		// The array is built even when there are no products, so prodInfos is always sent, as []
		// if getProdInfos returns null.
		JSONArray attr = new JSONArray();

		if(req.getProdInfos() != null) {
			for(ProdReq a : req.getProdInfos()) {
				
				JSONObject ajson = new JSONObject();
				
				ajson.put("prodId", a.getProdId());
				ajson.put("carId", a.getCarId());
				ajson.put("prodType", a.getProdType());
				ajson.put("prodCode", a.getProdCode());
				ajson.put("prodNum", a.getProdNum());
				ajson.put("isChoose", a.getIsChoose());
				
				if (!TextUtils.isEmpty(a.getOwnerId())) {
					// The product's owner id goes out under the key dealerId, not ownerId.
					ajson.put("dealerId", a.getOwnerId());
				}
				
				if (!TextUtils.isEmpty(a.getUnityName())) {
					ajson.put("unityName", a.getUnityName());
				}

				if (!TextUtils.isEmpty(a.getUnitycount())) {
					ajson.put("unitycount", a.getUnitycount());
				}
				
				if (!TextUtils.isEmpty(a.getRealDealerId())) {
					ajson.put("realDealerId", a.getRealDealerId());
				}
				
				if (!TextUtils.isEmpty(a.getSonProd())) {
					ajson.put("sonProd", a.getSonProd());
				}
				
				if (!TextUtils.isEmpty(a.getPromotionActivityProdId())) {
					ajson.put("promotionActivityProdId", a.getPromotionActivityProdId());
				}
				
				attr.put(ajson);
			}
		}

		// Only emptiness of mIsNew is checked, so any non-empty value, even "0", still sends isNew
		// "1". A null or "" value leaves the key out.
		if (!TextUtils.isEmpty(mIsNew)) {
			ret.put("isNew", "1");
		}

		if (!TextUtils.isEmpty(req.getProxiedStoreCustomerId())) {
			ret.put("proxiedStoreCustomerId", req.getProxiedStoreCustomerId());
		}

		if (!TextUtils.isEmpty(req.getDriverCustomerId())) {
			ret.put("driverCustomerId", req.getDriverCustomerId());
		}

		if (!TextUtils.isEmpty(req.getFilterDealerId())) {
			ret.put("filterDealerId", req.getFilterDealerId());
		}
		ret.put("prodInfos", attr);
		if(!TextUtils.isEmpty(req.getTaskId())){
			ret.put("taskId", req.getTaskId());
		}
		return ret;
	}
	
	@Override
	public String getRequestInfo() {
		JSONObject request = new JSONObject();

		try {
			// If the conversion throws, request keeps the empty object created above, so the body
			// becomes "{}" rather than a partial document.
			request = m704Req2Json(mReq);
		} catch (JSONException e) {
			WinLog.e(e);
		}
	
		return request.toString();
	}

	@Override
	public int getProtocalType() {

		return 0;
	}

}
