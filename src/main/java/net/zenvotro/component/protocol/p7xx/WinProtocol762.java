/*
 * Builds the request text for protocol 762: customerid, orderno and opertype from the model, then
 * a run of optional fields, each sent only when present, and deliverType last. The class also
 * defines operation codes 1 to 8 and 10 as public constants. getRequestInfo passes the model's
 * operation type through as given and does not check it against them.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p7xx.model.M762Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * 修改订单状态(3：网络商已确认  2:销售商删除 4：门店确认进货)
 * 
 */
public class WinProtocol762 extends WinProtocolBase {

	// 未关闭，未发货状态才可以操作
	// 门店删除
	public static final int ORDER_STATUS_OPERATE_BUYER_DELETE = 1;

	// 销售商删除
	public static final int ORDER_STATUS_OPERATE_SELLER_DELETE = 2;

	// 销售商确认
	public static final int ORDER_STATUS_OPERATE_SEELER_CONFIRM = 3;

	// 门店确定进货
	public static final int ORDER_STATUS_OPERATE_BUYER_RECEIVE = 4;

	// 门店收款确认
	public static final int ORDER_STATUS_OPERATE_BUYER_RECEIVE_OK = 5;

	// 只能在已发货的状态下才能操作
	// 门店关闭
	public static final int ORDER_STATUS_OPERTYPE_BUYER_CLOSE = 6;

	// 销售商请求渠道商发货
	public static final int ORDER_STATUS_OPERTYPE_CHANNEL_FOR_ORDER = 7;

	// 上一层的进货员(送货的人)已送货，通知下一层进货人员已到货
	public static final int ORDER_STATUS_OPERTYPE_CONFIRM_FOR_ORDER = 8;

	// 上一层的进货员(送货的人)已确认收货，供货商确认收款
	public static final int ORDER_STATUS_OPERTYPE_CONFIRM_STORAGE = 10;

	private M762Request mRequest;

	public WinProtocol762(Context context, M762Request request) {
		super(context);
		PID = 762;
		mRequest = request;
	}

	@Override
	public void onResult(int taskId, Response result, String errMessage) {

	}

	@Override
	public String getRequestInfo() {

		JSONObject returnObject = new JSONObject();
		try {
			// A null model gives "{}".
			if (mRequest != null) {
				returnObject.put("customerid", mRequest.getCustomerId());
				returnObject.put("orderno", mRequest.getOrderNo());
				returnObject.put("opertype", mRequest.getOperType());

				// otherTotal is sent only when it is non-null and above zero. It is formatted to
				// two decimals with Locale.US, so the separator is a dot whatever the device
				// locale. For example, 12.5 becomes "12.50" and 3.456 becomes "3.46", while 0 or a
				// negative amount omits the key.
				if (mRequest.getOtherTotal()!=null&& mRequest.getOtherTotal()>0) {
					returnObject.put("otherTotal", String.format(Locale.US, "%1$.2f",mRequest.getOtherTotal()));
				}

				// From here each string field is sent only when non-empty, so null and "" are
				// treated alike and the key is omitted. Key names differ from the getters: for
				// example, getLongitude goes out as "lon", getTickerUrl as "tickerURL" and
				// getMobile as "mposmobile".
				if (!TextUtils.isEmpty(mRequest.getReason())) {
					returnObject.put("reason", mRequest.getReason());
				}

				if (!TextUtils.isEmpty(mRequest.getDeliverMan())) {
					returnObject.put("deliverMan", mRequest.getDeliverMan());
				}

				if (!TextUtils.isEmpty(mRequest.getDeliverDate())) {
					returnObject.put("deliverDate", mRequest.getDeliverDate());
				}

				if (!TextUtils.isEmpty(mRequest.getLongitude())) {
					returnObject.put("lon", mRequest.getLongitude());
				}

				if (!TextUtils.isEmpty(mRequest.getLatitude())) {
					returnObject.put("lat", mRequest.getLatitude());
				}

				if (!TextUtils.isEmpty(mRequest.getLocationAccuracy())) {
					returnObject.put("locationAccuracy",
							mRequest.getLocationAccuracy());
				}

				if (!TextUtils.isEmpty(mRequest.getCoordinateType())) {
					returnObject.put("coordinateType",
							mRequest.getCoordinateType());
				}

				if(!TextUtils.isEmpty(mRequest.getTickerUrl())) {
					returnObject.put("tickerURL",mRequest.getTickerUrl());
				}

				if (!TextUtils.isEmpty(mRequest.getMobile())) {
					returnObject.put("mposmobile",mRequest.getMobile());
				}
				if(!TextUtils.isEmpty(mRequest.getIsQRCode())){
					returnObject.put("isQRCode",mRequest.getIsQRCode());
				}
				if(!TextUtils.isEmpty(mRequest.getProducedDate())){
					returnObject.put("producedDate", mRequest.getProducedDate());
				}
				// deliverType is written unconditionally, after all the optional fields.
				returnObject.put("deliverType", mRequest.getDeliverType());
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
