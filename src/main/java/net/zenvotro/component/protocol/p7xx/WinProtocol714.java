/*
 * Queries or saves the dealer choice for a cart user, request 714, and keeps the parsed reply.
 * There are two ways to set the request: pass an M714Request, or pass a user id and then call
 * doQuery or doSave to fill the opcode and save fields. getRequestInfo prefers mRequest when it is
 * set. onResult fills mResult from a successful response and getResult hands it out, so the result
 * should be read after onResult has run.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p7xx.model.M714Request;
import net.zenvotro.component.protocol.p7xx.model.M714Result;
import net.zenvotro.winbase.json.Json;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存到经销商选择预订单的协议类
 */
public class WinProtocol714 extends WinProtocolBase {

	private String mUserId; // 购物车用户Id
	private String mOpcode; // 操作类型
	private String mBusCustomerID; // 经销商Id
	private String mDealerId; // 经销商Id
	private String mBrandCode; //默认品牌Id
	//获取经销商信息
	private final static String QUERY = "query";
	//保存经销商信息
	public final static String SAVE = "save";
	//返回数据
	private M714Result mResult = new M714Result();

    private M714Request mRequest;

	public WinProtocol714(Context context, String userId) {
		super(context);
		PID = 714;
		mUserId = userId;
	}

	public WinProtocol714(Context context, M714Request request) {
		super(context);
		PID = 714;
		mRequest = request;
	}
	
	public void setmBusCustomerID(String mBusCustomerID) {
		this.mBusCustomerID = mBusCustomerID;
	}

	/**
	 * With the user-id constructor, this or doSave must run before the body is built. Otherwise
	 * opcode is null and org.json leaves the key out.
	 */
	public void doQuery() {
		this.mOpcode = QUERY;
	}

	/**
	 * brandCode and dealerId are sent only because the opcode becomes SAVE. setmBusCustomerID
	 * supplies the third save field.
	 */
	public void doSave(String brandCode, String dealerId) {
		this.mOpcode = SAVE;
		this.mBrandCode = brandCode;
		this.mDealerId = dealerId;
	}
	
	public M714Result getResult() {
		
		return this.mResult;
	}

	@Override
	public void onResult(int type, Response rsp, String url) {
		
		// Parsing runs only for a response with mError 0 and non-empty content. Otherwise mResult
		// is left as it was.
		if(	rsp!= null && rsp.mError == 0 && !TextUtils.isEmpty(rsp.mContent))
		try {
			Json.from(rsp.mContent, mResult); 
		} catch (Exception e) {
			// Parse failures are printed, not rethrown; mResult is reset so callers see an
			// empty result rather than stale or partial data.
			e.printStackTrace();
			mResult = new M714Result();
		}
	}

	@Override
	public int getProtocalType() {
		return 1;
	}

	@Override
	public String getRequestInfo() {
		JSONObject json = new JSONObject();
		try {

            //新的请求数据
            if(null != mRequest){
                json.put("opcode", mRequest.getOpcode());
                json.put("userid", mRequest.getUserId());

                // Save-only fields are added when the request's opcode equals SAVE.
                // driverCustomerId is sent on this path but never on the legacy path below.
                if(SAVE.equals(mRequest.getOpcode())) {
                    json.put("brandcode", mRequest.getBrandCode());
                    json.put("dealerId", mRequest.getmDealerId());
                    json.put("busCustomerId", mRequest.getBusCustomerID());
                }
                json.put("driverCustomerId", mRequest.getDriverCustomerId());
            } else {
                // The legacy path is built from the fields set by doQuery, doSave and
                // setmBusCustomerID.
                json.put("opcode", this.mOpcode);
                json.put("userid", this.mUserId);

                if(SAVE.equals(this.mOpcode)) {
                    json.put("brandcode", this.mBrandCode);
                    json.put("dealerId", this.mDealerId);
                    json.put("busCustomerId", this.mBusCustomerID);
                }
            }

		} catch (JSONException ex) {
			WinLog.e(ex);
		}
		return json.toString();
	}

}
