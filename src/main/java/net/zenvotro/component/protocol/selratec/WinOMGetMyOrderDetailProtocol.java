/*
 * Fetches one order's detail by its order number and has the reply parsed as RBResponseData
 * wrapping GetOMOrderDetailPojo, a type declared in WinOMGetOrderListProtocol.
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

public class WinOMGetMyOrderDetailProtocol extends WinProtocolRBBase<WinOMGetOrderListProtocol.GetOMOrderDetailPojo>{
	
	/**
	 * Holds the same detail model under the JSON key data. getPojoType names GetOMOrderDetailPojo
	 * directly, not this wrapper.
	 */
	public static class GetMyOrderDetailPojo implements Serializable {
		@Expose
		@SerializedName("data")
		private WinOMGetOrderListProtocol.GetOMOrderDetailPojo mData;

		public WinOMGetOrderListProtocol.GetOMOrderDetailPojo getData() {
			return mData;
		}
	}

	public static class GetMyOrderDetailRequestParam {
		/**
		 * Sends only orderNo. A null orderNo is stored as JSON null.
		 */
		public JsonObject getParams() {
			JsonObject params = new JsonObject();
			params.addProperty("orderNo", orderNo);
			return params;
		}
		public String orderNo;
	}
	
	/**
	 * Must be non-null, since getPostBody dereferences it without a check.
	 */
	private GetMyOrderDetailRequestParam mParams;
	public WinOMGetMyOrderDetailProtocol(GetMyOrderDetailRequestParam params) {
		mParams = params;
	}
	
	@Override
	protected String getUrl() {
		return "/api-order/order/4014/v1/getOrderDetailForStoreByOrderNo";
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
		Type type = new TypeToken<RBResponseData<WinOMGetOrderListProtocol.GetOMOrderDetailPojo>>() {}.getType();
		return type;
	}
}
