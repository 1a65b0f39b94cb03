/*
 * Fetches a permission list. GetStoreRequestParams supplies the two values sent in the JSON body,
 * getUrl gives the fixed path, and the reply is parsed as RBResponseData wrapping M1007Response.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.selratec.p10xx.model.M1007Response;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinGetStoreHomeProtocol extends WinProtocolRBBase<M1007Response>{

	public static class GetStoreRequestParams {		
		/**
		 * Both values go into the body as given, read from the public fields that the setters also
		 * write. A null field is stored as JSON null rather than left out.
		 */
		public JsonObject getParams() {
			JsonObject params = new JsonObject();
			params.addProperty("permissionShow", this.mShow);
			params.addProperty("permissionType", this.mType);
			return params;
		}

		/**
		 * Returns the raw string in mShow, despite the boolean-style name.
		 */
		public String isShow() {
			return mShow;
		}

		public void setShow(String show) {
			this.mShow = show;
		}

		public String getType() {
			return mType;
		}

		public void setType(String type) {
			this.mType = type;
		}

		public String mShow;
		public String mType;
	}
	
	private GetStoreRequestParams mParams;

	public WinGetStoreHomeProtocol(GetStoreRequestParams params) {
		mParams = params;
	}

	@Override
	protected String getUrl() {
		return "/api-store/store/1007/v1/getUserAppPermissionList";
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
		Type type = new TypeToken<RBResponseData<M1007Response>>() {}.getType();
		return type;
	}
}
