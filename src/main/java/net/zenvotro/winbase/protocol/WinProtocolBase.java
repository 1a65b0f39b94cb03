/*
 * Base class for one network request protocol. A subclass supplies the protocol ID, the request
 * text and the GET or POST type, and sendRequest hands them, together with a URL from NaviHelper,
 * to a ParserManager. Results come back through the inner RequestLisener registered in the
 * constructor. It passes each result first to the subclass's onResult and then to any callback set
 * with setCallback. PID stays 0 unless a subclass assigns it before sending.
 */
package net.zenvotro.winbase.protocol;

import android.content.Context;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.zenvotro.winbase.parser.IParserListener;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.ParserManager;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.winlog.WinLog;

/**
 *
 * 协议基类
 *
 *
 */
public abstract class WinProtocolBase {
	// Get
	protected final static int GET = 1;

	// Post
	protected final static int POST = 0;

	protected final static String MANUFACTURER = "manufacturer";
	
	protected final static String PHONETYPE = "phonetype";
	
	protected final static String OSVER = "osver";
	
	protected Context mContext;
	
	/**
	 * Identifies this request to the parser manager and comes back as pid in results;
	 * getProtocolID and both send paths read it.
	 */
	protected int PID;
	
	protected String manufacturer;
	
	protected String phonetype;
	
	protected String osver;
	
	protected ParserManager mParserManager;
	
	protected NaviHelper mNaviHelper;
	
	private IOnResultCallback mCallback;
	
	public WinProtocolBase(Context context) {
		// Keeps the application context instead of the passed one, so a long-lived protocol object
		// does not hold on to an Activity.
		mContext = context.getApplicationContext();
		
		mParserManager = new ParserManager();
		
		mNaviHelper = NaviHelper.getInstance(mContext);
		
		RequestLisener listener = new RequestLisener();
		mParserManager.addListener(listener);
	}
	
	public int getProtocolID() {
		return this.PID;
	}
	
	public abstract String getRequestInfo();
	
	public abstract int getProtocalType();
	
	/**
	 * Fills manufacturer, phonetype and osver from the device build; those fields stay null until
	 * a subclass calls this.
	 */
	protected void getBaseContent() {
		manufacturer = Build.MANUFACTURER;
		phonetype = Build.MODEL;
		osver = Build.VERSION.RELEASE;
	}
	
	/*
	 *  程序在处理数据完毕后，如果需要再对页面或者其它消息作出响应，
	 *  则由此函数设置的回调通知
	 */
	public void setCallback(IOnResultCallback callback) {
		mCallback = callback;
	}
	
	/**
	 * Besides dropping the callback, this also calls removeListener on the parser manager that was
	 * wired up in the constructor.
	 */
	public void removeCallback() {
		mCallback = null;
		mParserManager.removeListener();
	}

	/**
	 * POST body bytes sent along with the request; null here, and subclasses override this to
	 * attach data.
	 */
	public byte []getPostFile() {
		return null;
	}
	
	private void sendGetRequest(boolean needAccount) {
		String url = getQueryUrl();
		String requestInfo = getRequestInfo();
		mParserManager.getInfo(this.PID, url, requestInfo, needAccount);
	}
	
	protected String getQueryUrl() {
		String url = mNaviHelper.getQueryUrl();
		return url;
	}
	
	/**
	 * Dispatches on getProtocalType: 0 posts to the upload URL, 1 gets from the query URL, and any
	 * other value sends nothing.
	 */
	public void sendRequest(boolean needAccount) {
		int type = getProtocalType();
		if(type == POST) {
			sendPostRequest(needAccount);
		} else if(type == GET) {
			sendGetRequest(needAccount);
		}
	}
	
	public void sendRequest() {
		sendRequest(true);
	}
	
	public void sendPostRequest(boolean needAccount) {
		String url = mNaviHelper.getUploadUrl();
		String requestInfo = getRequestInfo();
		mParserManager.postInfo(
				this.PID, url, requestInfo, getPostFile(), needAccount);
	}
	
	/**
	 * Returns the SHA-1 of src as 40 lowercase hex characters, or an empty string if SHA-1 is
	 * unavailable.
	 */
	public static String sha1String(String src) {
		String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(src.getBytes());

			byte[] bytes = md.digest();
			StringBuffer sb = new StringBuffer();

			for (int loopIndex = 0; loopIndex < bytes.length; loopIndex++) {
				// Converts the signed byte to 0..255 and pads single digits; for example, byte -1
				// becomes 255 and "ff", and byte 10 becomes "0a".
				int value = bytes[loopIndex];
				if (value < 0) {
					value += 256;
				}
				if (value < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(value));
			}
			result = sb.toString();
		} catch (NoSuchAlgorithmException ex) {
			WinLog.e(ex);
			
		}
		return result;
	}

	public abstract void onResult(int pid, Response response, String userData);
	
	public class RequestLisener implements IParserListener {
	
		@Override
		public void onResult(int pid, Response response, String userData) {
			
			// 解析器可能返回 null，此时用一个带错误标记的默认对象代替
			if (response == null) {
				response = new Response();
				response.mError = 1;
			}
			
			// The subclass handles the result before the external callback runs, so the callback
			// sees any state the subclass updated.
			WinProtocolBase.this.onResult(pid, response, userData);
			
			if (mCallback != null) {
				mCallback.onProtocolResult(pid, response, userData);
			}
		}
	}
}
