/*
 * Requests per-status order counts and maps the reply into GetMyOrderCountsPojo. The request body
 * is always an empty JSON object, so the constructor argument only has to be non-null for
 * getPostBody. The path is fixed, and getPojoType tells the parser to expect RBResponseData
 * wrapping the counts.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinGetMyOrderCountsProtocol extends WinProtocolRBBase<WinGetMyOrderCountsProtocol.GetMyOrderCountsPojo>{
	
	/**
	 * Each count is a plain int, so a status key missing from the reply reads as 0 rather than
	 * null.
	 */
	public static class GetMyOrderCountsPojo implements Serializable{
		public int getWaitReceiveNum() {
			return mWaitReceiveNum;
		}
		/**
		 * The only setter in the class; it lets a caller overwrite the waiting-to-receive count
		 * after parsing.
		 */
		public void setWaitReceiveNum(int waitReceiveNum) {
			this.mWaitReceiveNum = waitReceiveNum;
		}
		public int getWaitDeliveryNum() {
			return mWaitDeliveryNum;
		}
		public int getAllNum() {
			return mAllNum;
		}
		public int getCanceledNum() {
			return mCanceledNum;
		}
		public int getRefundedNum() {
			return mRefundedNum;
		}
		public int getFinishedNum() {
			return mFinishedNum;
		}
		public int getRefundingNum() {
			return mRefundingNum;
		}
		public int getUnreceivedNum() {
			return mUnreceivedNum;
		}
		public int getWaitPayNum() {
			return mWaitPayNum;
		}
		public int getWaitRefundNum() {
			return mWaitRefundNum;
		}
		public int getWaitSelfLiftingNum() {
			return mWaitSelfLiftingNum;
		}
		/**
		 * This field is filled from the JSON key waitCustomerConfirm, not from a key ending in
		 * Num. getWaitReceiveNum and setWaitReceiveNum both go through it.
		 */
		@Expose
		@SerializedName("waitCustomerConfirm")
		private int mWaitReceiveNum;
		@Expose
		@SerializedName("canceledNum")
		private int mCanceledNum;
		@Expose
		@SerializedName("unreceivedNum")
		private int mUnreceivedNum;
		@Expose
		@SerializedName("waitRefundNum")
		private int mWaitRefundNum;
		@Expose
		@SerializedName("allNum")
		private int mAllNum;
		@Expose
		@SerializedName("waitSelfLiftingNum")
		private int mWaitSelfLiftingNum;
		@Expose
		@SerializedName("waitPayNum")
		private int mWaitPayNum;
		@Expose
		@SerializedName("refundedNum")
		private int mRefundedNum;
		@Expose
		@SerializedName("finishedNum")
		private int mFinishedNum;
		@Expose
		@SerializedName("waitDeliveryNum")
		private int mWaitDeliveryNum;
		@Expose
		@SerializedName("refundingNum")
		private int mRefundingNum;
	}
	
	public static class GetMyOrderCountsRequestParam {
		public JsonObject getParams() {
			// No fields are added, so the server receives {}.
			JsonObject params = new JsonObject();
			return params;
		}
	}
	
	private GetMyOrderCountsRequestParam mParams;
	public WinGetMyOrderCountsProtocol(GetMyOrderCountsRequestParam params) {
		mParams = params;
	}
	
	@Override
	protected String getUrl() {
		return "/api-order/order/4013/v1/getOrderCountByStatus";
	}

	@Override
	protected JsonObject getPostBody() {
		return mParams.getParams();
	}

	@Override
	protected HashMap<String, String> getParameter() {
		return new HashMap<String, String>();
	}

	@Override
	protected byte getProtocolType() {
		return 2;
	}

	@Override
	protected Type getPojoType() {
		Type type = new TypeToken<RBResponseData<GetMyOrderCountsPojo>>() {}.getType();
		return type;
	}
}
