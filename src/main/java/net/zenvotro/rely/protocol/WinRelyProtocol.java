/*
 * Base for this module's protocols. It picks the server base URL once, at construction. By default
 * it sends an empty JSON body and no parameters, and subclasses override these.
 */
package net.zenvotro.rely.protocol;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.Project;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

public abstract class WinRelyProtocol<T> extends WinNProtocolBase<T> {
	
	public WinRelyProtocol() {
		// When Project.isSelraTec() is true the LOGIN base URL is used; every other project
		// uses SERVICE_ADDRESS.
		if (Project.isSelraTec()) {
			mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.LOGIN);
        } else {
			mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.SERVICE_ADDRESS);
        }
	}

	/**
	 * Returns an empty object, not null, when a subclass has no body to send.
	 */
	@Override
	protected JsonObject getPostBody() {
		return new JsonObject();
	}

	@Override
	protected HashMap<String, String> getParameter() {
		return new HashMap<String, String>();
	}
}
