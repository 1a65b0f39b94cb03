/*
 * Builds the request text for protocol 790, a paged filter query. Page number and size come from
 * the protocol's own fields, and type, keyword, dealer, user, proxied-store and task values come
 * from a request model. The short constructor leaves the model null and both page values 0, so
 * setmRequest must run before getRequestInfo. The setters also let a caller change the page before
 * the text is built again.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p7xx.model.M790Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【新增】其他机构的数据筛选，如：门店产品筛选其他门店
 *
 */
public class WinProtocol790 extends WinProtocolBase {

	/**
	 * 第几页
	 */
	private int mPageNo;

	/**
	 * 一页多少条
	 */
	private int mPageSize;

	private M790Request mRequest;

	public WinProtocol790(Context context){
		super(context);
		PID = 790;
	}

	public WinProtocol790(Context context,M790Request request,int pageNo,int pageSize){
		this(context);
		this.mRequest=request;
		this.mPageNo=pageNo;
		this.mPageSize=pageSize;
	}
	@Override
	public void onResult(int taskId, Response result, String errMessage) {

	}

	@Override
	public String getRequestInfo() {

		JSONObject returnObject = new JSONObject();
		try {
			// Page values are sent as decimal strings, so page 2 of size 20 becomes "2" and "20".
			returnObject.put("pageNo", Integer.toString(mPageNo));
			returnObject.put("pageSize", Integer.toString(mPageSize));
			returnObject.put("type",mRequest.getType());
			
			// keyword, dealerId and userid are always present, because an empty or null model
			// value is replaced by "". In contrast, proxiedStoreCustomerId and taskId are left out
			// when empty.
			if (!TextUtils.isEmpty(mRequest.getKeyword())) {
				returnObject.put("keyword",mRequest.getKeyword());
			} else {
				returnObject.put("keyword","");
			}
			
			if (!TextUtils.isEmpty(mRequest.getDelaerId())) {
				returnObject.put("dealerId",mRequest.getDelaerId());
			} else {
				returnObject.put("dealerId","");
			}
			
			if(!TextUtils.isEmpty(mRequest.getUserid())){
				returnObject.put("userid",mRequest.getUserid());
			}else{
				returnObject.put("userid","");
			}
			
			if(!TextUtils.isEmpty(mRequest.getProxiedStoreCustomerId())) {
				returnObject.put("proxiedStoreCustomerId",mRequest.getProxiedStoreCustomerId());
			}
			
			returnObject.put("sort","0");
			if(!TextUtils.isEmpty(mRequest.getTaskId())){
				returnObject.put("taskId",mRequest.getTaskId());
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

	public M790Request getmRequest() {
		return mRequest;
	}

	public void setmRequest(M790Request mRequest) {
		this.mRequest = mRequest;
	}

	public int getmPageNo() {
		return mPageNo;
	}

	public void setmPageNo(int mPageNo) {
		this.mPageNo = mPageNo;
	}

	public int getmPageSize() {
		return mPageSize;
	}

	public void setmPageSize(int mPageSize) {
		this.mPageSize = mPageSize;
	}

}
