/*
 * Wraps a caller-supplied info string as request 664 and hands it back unchanged from
 * getRequestInfo.
 */
package net.zenvotro.component.protocol.p6xx;

import android.content.Context;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;

public class WinProtocol664 extends WinProtocolBase {

	private String mInfo;
	
	public WinProtocol664(Context c, String info) {
		super(c);
		PID = 664;
		this.mInfo = info;
	}

	@Override
	public void onResult(int status, Response response, String extra) {
	}

	@Override
	public String getRequestInfo() {
		return mInfo;
	}


	@Override
	public int getProtocalType() {
		return 1;
	}

}
