/*
 * Builds the order submission body for request 709 from an M709Request. getRequestInfo calls
 * m709Req2Json and returns its text, or "{}" if that throws JSONException. Most fields are copied
 * as they are, while the list, location and voucher fields are added only when present. onResult
 * is empty and getProtocalType returns 0.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p7xx.model.M709Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WinProtocol709 extends WinProtocolBase {
	
	private M709Request mReq;

	public WinProtocol709(Context context, M709Request req) {
		super(context);
		PID = 709;
		mReq = req;
	}

	@Override
	public void onResult(int type, Response resp, String uri) {
		
	}
	
	private JSONObject m709Req2Json(M709Request req)
			throws JSONException {
		
		JSONObject ret = new JSONObject();
		
		// These puts run without checks. org.json's put removes the key when given a null object,
		// so an unset object field is simply absent from the body.
		ret.put("opType", req.getOpType());
		ret.put("orderNo", req.getOrderNo());
		ret.put("userid", req.getUserid());
		ret.put("addressId", req.getAddressId());
		ret.put("areaSysNo", req.getAreaSysNo());
		ret.put("shipSysNo", req.getShipSysNo());
		ret.put("paySysNo", req.getPaySysNo());
		ret.put("invoiceSysNo", req.getInvoiceSysNo());
		ret.put("couponCode", req.getCouponCode());
		ret.put("note", req.getNote());
		ret.put("prodIds", req.getProdIds());
		ret.put("mobileType", req.getMobileType());
		ret.put("poi", req.getPoi());
		ret.put("spbill_create_ip", req.getSpbill_create_ip());// ip
		ret.put("content", req.getContent());// 商品详细描述，对应htm
		ret.put("backurl",req.getBackurl());//商家通知地址
		ret.put("inviter",req.getInviter());//返回的令牌
		ret.put("payinfo",req.getPayinfo());//返回的支付方式信息
		ret.put("deliverDate", req.getDeliverDate());//送货日期
		ret.put("deliverMan", req.getDeliverMan());//送货人
		ret.put("confirmState", req.getConfirmState());//订单提交确认状态
		
		
		if (req.getCartList() != null) {
			// The getter is getCartList but the key sent is carList.
			ret.put("carList", req.getCartList());
		}

		if (req.getDealerList() != null) {
			ret.put("dealerList", req.getDealerList());
		}
		
		if (req.getCouponList() != null) {
			ret.put("couponList", req.getCouponList());
		}
		
		//加纬度，经度，定位精度，坐标类型
		if (req.getLatitude() != null) {
			// Each location part is checked on its own, so a latitude can be sent without its
			// longitude.
			ret.put("lat",req.getLatitude());
		}
		if (req.getLongitude() != null) {
			ret.put("lon",req.getLongitude());
		}
		if (req.getLocationAccuracy() != null) {
			ret.put("locationAccuracy",req.getLocationAccuracy());
		}
		if (req.getCoordinateType() != null) {
			ret.put("coordinateType",req.getCoordinateType());
		}

		if (!TextUtils.isEmpty(req.getPreOrderNo())) {
			ret.put("preOrderNo", req.getPreOrderNo());
		}

		if (req.getVoucherList() != null) {
			// Vouchers go out under the key cashCouponList.
			ret.put("cashCouponList", req.getVoucherList());
		}

		// Like the fields at the top, these two are put without a check.
		ret.put("driverCustomerId", req.getDriverCustomerId());
		ret.put("binding", req.getBinding());

		return ret;
		
	}
	
	@Override
	public int getProtocalType() {
		return 0;
	}

	@Override
	public String getRequestInfo() {

		JSONObject request = new JSONObject();
		
		try {
			// On JSONException the empty object stays, so "{}" is returned.
			request = m709Req2Json(mReq);
		} catch (JSONException e) {
			WinLog.e(e);
		}
		
		return request.toString();	
	}
}
