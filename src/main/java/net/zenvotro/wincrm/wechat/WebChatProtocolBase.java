/*
 * Sends WeChat HTTP requests through the shared parser helper. Each subclass supplies a relative
 * path and a query string; this class fixes the server and relays the asynchronous result to the
 * callback set by the caller.
 */
package net.zenvotro.wincrm.wechat;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.IRequestApi;
import net.zenvotro.winbase.libadapter.newframe.IWebChatRequestCallback;
import net.zenvotro.winbase.libadapter.newframe.WinParserHelper;
import net.zenvotro.winbase.winlog.WinLog;

public abstract class WebChatProtocolBase extends WinNProtocolBase {
	private IWebChatRequestCallback mCallback;

	public WebChatProtocolBase() {
		super();
		
		// Subclasses return paths relative to this base, e.g. "sns/userinfo".
		mServer = "https://api.weixin.qq.com/";
	}
	
	public void setCallback(IWebChatRequestCallback callback) {
		this.mCallback = callback;
	}
	
	@Override
	protected void doGet() {
		IRequestApi parser = WinParserHelper.getWinParserHelper();
		String serve = mServer;
		String url = getUrl();
		String parm = getParm();

		// The request is asynchronous, so setCallback must be called before sending or the relay
		// below has no target.
		parser.webChatAsyGet(serve, url, parm, getPojoType(), new IWebChatRequestCallback()
        {
            @Override
            public void onSuccessful(String s)
            {
            	WinLog.t(s);
            	mCallback.onSuccessful(s);
            	// The callback is cleared after a success, so a reused instance needs setCallback
            	// again. A failure leaves it in place.
            	mCallback = null;
            }

            @Override
            public void onFailure(String fault)
            {
            	mCallback.onFailure(fault);
            }
        });
	}

	protected abstract String getParm();
}
