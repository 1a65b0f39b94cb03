/*
 * Requests store management info with an empty JSON body and has the reply parsed as
 * RBResponseData wrapping GetStoreMessageDataPojo. Apart from the fixed path and the result type,
 * the overrides follow the same pattern as the other protocols here.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.selratec.modle.GetStoreMessageDataPojo;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinGetStoreMessageProtocol extends WinProtocolRBBase<GetStoreMessageDataPojo>
{
	public static class GetStoreMessageRequestParams
	{
		/**
		 * Carries no fields, so every call yields a fresh empty object {}.
		 */
		public JsonObject getParams()
		{
			JsonObject params = new JsonObject();

			return params;
		}
	}

	/**
	 * Must be non-null, since getPostBody dereferences it without a check.
	 */
	private GetStoreMessageRequestParams mParams;

	public WinGetStoreMessageProtocol(GetStoreMessageRequestParams params)
	{
		mParams = params;
	}

	/*
	 * (非 Javadoc)
	 * @see net.zenvotro.component.protocol.selratec.WinProtocolRBBase#getUrl()
	 */
	@Override
	protected String getUrl()
	{
		return "/api-store/store/1048/v1/getStoreManageInfo";
	}

	/*
	 * (非 Javadoc)
	 * @see net.zenvotro.component.protocol.selratec.WinProtocolRBBase#getPostBody()
	 */
	@Override
	protected JsonObject getPostBody()
	{
		return this.mParams.getParams();
	}

	/*
	 * (非 Javadoc)
	 * @see net.zenvotro.component.protocol.selratec.WinProtocolRBBase#getParameter()
	 */
	@Override
	protected HashMap<String, String> getParameter()
	{
		return new HashMap<String, String>();
	}

	/*
	 * (非 Javadoc)
	 * @see net.zenvotro.component.protocol.selratec.WinProtocolRBBase#getProtocolType()
	 */
	@Override
	protected byte getProtocolType()
	{
		return 2;
	}

	/*
	 * (非 Javadoc)
	 * @see net.zenvotro.component.protocol.selratec.WinProtocolRBBase#getPojoType()
	 */
	@Override
	protected Type getPojoType()
	{
		// An anonymous TypeToken subclass keeps the generic argument of RBResponseData visible at
		// run time, so the parser knows the element type.
		Type type = new TypeToken<RBResponseData<GetStoreMessageDataPojo>>()
		{
		}.getType();
		return type;
	}
}
