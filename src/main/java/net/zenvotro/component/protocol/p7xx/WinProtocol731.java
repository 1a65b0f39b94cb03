/*
 * Builds the order-list query for request 731 from an M731Request and holds the status codes used
 * with it. getRequestInfo has two modes chosen by isTotal. A value of 1 sends customer, offline
 * and isTotal with no paging. Any other value sends a paged list with status, dates, location and
 * search filters. dealerType, pstOrderStatus and storeId are appended after both modes. onResult
 * is empty, getProtocalType returns 1, and a null request yields "{}".
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p7xx.model.M731Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WinProtocol731 extends WinProtocolBase {

	/**
	 * Values for the status key. 0 is named for all orders and is still sent, while any negative
	 * status makes getRequestInfo omit the key.
	 */
	public final static int PROTOCOL_STATUS_ORDER_ALL = 0;
	public final static int PROTOCOL_STATUS_UNPAID = 1; //待支付
	public final static int PROTOCOL_STATUS_CANCELED = 2; //订单取消
	public final static int PROTOCOL_STATUS_PAID = 3; //已接受
	public final static int PROTOCOL_STATUS_PAID_FAILED = 4; //支付失败
	public final static int PROTOCOL_STATUS_UNSEND = 5; //派单
	public final static int PROTOCOL_STATUS_SENDING = 6; //订单配送中
	public final static int PROTOCOL_STATUS_CLOSE = 11; //已关闭
	public final static int PROTOCOL_STATUS_CHECKED = 61; // 订单已验货
	public final static int PROTOCOL_STATUS_SENDED = 62; // 货品已送达
	public final static int PROTOCOL_STATUS_SR_FOR_ORDER = 12; // SR用户下单减库存状态
	public final static int RPOTOCOL_STATUS_TO_PRINT = 81; // 重庆售前订单待打印
	public final static int RPOTOCOL_STATUS_PEND_PAYMENT = 82; // 重庆售前订单待支付

	/*路由订单状态说明：7为接单，41为接单失败，70为待拣货，71为待配送，62为配送点确认，10已完成，11关闭*/
	public final static int RPOTOCOL_STATUS_ACCEPTED = 7; //接单

	/**
	 * 派车单状态
	 */
	//待拣货
	public final static String PST_ORDER_STATUS_WAIT	= "0";
	//配送中
	public final static String PST_ORDER_STATUS_SEND	= "1";
	//已送达
	public final static String PST_ORDER_STATUS_FINISH	= "2";

	/**
	 * 订单状态
	 */
	//配送中
	public final static int PST_ORDER_STATE_CHECK	= 0;
	public final static int PST_ORDER_STATE_CHECKED	= 1;
	//已送达
	public final static int PST_ORDER_STATE_FINISH	= 2;

	private M731Request mRequest;
	public WinProtocol731(Context context, M731Request request) {
		super(context);
		
		PID = 731;
		mRequest = request;
	}

	@Override
	public void onResult(int type, Response resp, String uri) {
	}

	@Override
	public String getRequestInfo() {
		JSONObject obj = new JSONObject();
		try {
			if (null != mRequest) {
				obj.put("customer", mRequest.getUserId());
				// -1 marks offline as unset and drops the key. Any other value, including 0, is
				// sent.
				if(mRequest.getOffline() != -1){
					obj.put("offline", mRequest.getOffline());
				}
                // With isTotal 1, the paging, date, status, location and search keys are all
                // skipped, and only the keys after this block are added.
                if (mRequest.getIsTotal() == 1) {
                    obj.put("isTotal", mRequest.getIsTotal());
                } else {
                    if (mRequest.getStatus() > -1){
                        obj.put("status", mRequest.getStatus());
                    }
                    obj.put("currentPageNo", mRequest.getPageNo());
                    obj.put("pageSize", mRequest.getPageSize());
                    // orderid, the dates and salerId are put without checks. Null values are
                    // dropped by org.json, while empty strings are sent as "".
                    obj.put("orderid", mRequest.getOrderId());
                    obj.put("startDate", mRequest.getStartDate());
                    obj.put("endDate", mRequest.getEndDate());
                    obj.put("salerId", mRequest.getSalerId());

                    // A non-empty radius is sent together with longitude and latitude. Without
                    // one, the request is flagged isNew "1" instead, so radius and isNew never
                    // appear together.
                    if (!TextUtils.isEmpty(mRequest.getRadius())){
                        obj.put("radius", mRequest.getRadius());
                        obj.put("longitude", mRequest.getLon());
                        obj.put("latitude", mRequest.getLat());
                    } else {
                        obj.put("isNew", "1");
                    }
                    // 查询关键字
                    if(!TextUtils.isEmpty(mRequest.getQureyStr())){
                        obj.put("queryStr", mRequest.getQureyStr());
                    }

                    // 重庆售前订单状态
                    if(!TextUtils.isEmpty(mRequest.getOrderForStoreStatus())){
                        obj.put("orderForStoreStatus", mRequest.getOrderForStoreStatus());
                    }

                    // 机构Id
                    if (!TextUtils.isEmpty(mRequest.getOrgId())) {
                        obj.put("orgId", mRequest.getOrgId());
                    }
                    // 可聊天经销商Id
                    if (!TextUtils.isEmpty(mRequest.getHuiChatDealerId())) {
                        obj.put("huiChatDealerId", mRequest.getHuiChatDealerId());
                    }
                }
				// dealerType and pstOrderStatus are added in both modes when non-empty.
				if(!TextUtils.isEmpty(mRequest.getDealerType())){
					obj.put("dealerType", mRequest.getDealerType());
				}
				if(!TextUtils.isEmpty(mRequest.getPstOrderStatus())){
					obj.put("pstOrderStatus", mRequest.getPstOrderStatus());
				}

				// This runs after the branch, so a non-empty storeId replaces any salerId written
				// above, in either mode. For example, salerId "A" and storeId "B" sends salerId
				// "B".
				if (!TextUtils.isEmpty(mRequest.getStoreId())) {
					obj.put("salerId", mRequest.getStoreId());
				}
			}
		} catch (JSONException exception) {
			WinLog.e(exception);
		}

		return obj.toString();
	}

	@Override
	public int getProtocalType() {
		return 1;
	}
}
