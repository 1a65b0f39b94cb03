/*
 * Maps numeric server error codes to user-facing messages. getErrorDesc first asks DataSrcManager
 * for a description. When DataSrcManager has none, a switch over a subset of the constants picks a
 * bundled string resource. Any other code gets a generic unknown-error text prefixed with the code
 * in brackets. The getErrMsg overloads use the application context from WinBase.
 */
package net.zenvotro.winbase.protocol.datemodel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.R;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.errorcode.DataSrcManager;
import net.zenvotro.winbase.winlog.WinLog;

public class ErrorInfoConstants {
	private static final String TAG = ErrorInfoConstants.class.getSimpleName();
	private static final boolean DEBUG = true;

	// 定义error msg中保存message的prefix
	private static List<String> prefix = new ArrayList<String>();

	static {
		prefix.add("server_err_code_");
		prefix.add("errorcode_");
		prefix.add("server_error_code_");
		prefix.add("doc_");
	}

	/**
	 * Codes here that have no case in getErrorDesc, such as 47601 or 38701, fall to the default
	 * branch unless DataSrcManager knows them.
	 */
	public static final int ERROR_CODE_NETWORK_FAILED = -1;
	public static final int ERROR_CODE_OK = 0;
	// failed to register mi device
	public static final int ERROR_CODE_47601 = 47601;
	// failed to decrypt mi message
	public static final int ERROR_CODE_47602 = 47602;
	// failed to decrypt message
	public static final int ERROR_CODE_44601 = 44601;
	public static final int ERROR_CODE_44602 = 44602;
	// 生活钱包上线免费流量包资源流量已领完
	public static final int ERROR_CODE_39201 = 39201;
	// 所有生活钱包用户送的流量包已失效
	public static final int ERROR_CODE_39202 = 39202;
	// 用户不存在
	public static final int ERROR_CODE_39904 = 39904;
	// 终端不兼容
	public static final int ERROR_CODE_38701 = 38701;
	// 未开通业务
	public static final int ERROR_CODE_38702 = 38702;

	public static final int ERROR_CODE_662003 = 662003;  // 卡券不在在有效期内
	public static final int ERROR_CODE_766103 = 766103;  // 卡不存在
	public static final int ERROR_CODE_762106 = 762106;  // 该请求无效

	public static final int ERROR_CODE_113004 = 113004;// 参数错误
	public static final int ERROR_CODE_102100 = 102100;// 操作太频繁
	public static final int ERROR_CODE_110109 = 110109;// 绑定的手机号错误
	public static final int ERROR_CODE_110119 = 110119;// 用户状态无效

	public static final int ERROR_CODE_102112 = 102112;// 无法找到优惠券
	// 密码已设置过
	public static final int ERROR_CODE_102119 = 102119;
	// 手机号已被注册
	public static final int ERROR_CODE_102122 = 102122;
	// 手机号被加入黑名单
	public static final int ERROR_CODE_102123 = 102123;

	/**
	 * Integer.parseInt throws NumberFormatException for non-numeric, empty or null text, so the
	 * text must be a plain integer such as "102100".
	 */
	public static String getErrMsg(String errMsg) {
		return getErrorDesc(Integer.parseInt(errMsg), WinBase.getApplicationContext());
	}
	
	public static String getErrMsg(int errMsg) {
		return getErrorDesc(errMsg, WinBase.getApplicationContext());
	}

	/**
	 * 错误类型转换，根据服务器的错误代码id转换成相应的字符串
	 * 
	 * @param errcode
	 * @return
	 */
	public static String getErrorDesc(int errcode, Context context) {
		// The DataSrcManager description wins over every local string; the switch runs only when
		// it returns null.
		String err = DataSrcManager.getInstance().getErrorCodeDesc(errcode);
		if (err == null){
			switch (errcode) {
			case ERROR_CODE_102100:
				err = context.getString(R.string.server_err_code_102100);
				break;
			case ERROR_CODE_110109:
				err = context.getString(R.string.server_err_code_110109);
				break;
			case ERROR_CODE_110119:
				err = context.getString(R.string.server_err_code_110119);
				break;
			case ERROR_CODE_113004:
				err = context.getString(R.string.server_err_code_113004);
				break;
			case ERROR_CODE_762106:
				err = context.getString(R.string.server_err_code_762106);
				break;
			case ERROR_CODE_766103:
				err = context.getString(R.string.server_err_code_766103);
				break;
			case ERROR_CODE_662003:
				err = context.getString(R.string.server_err_code_662003);
				break;
			// Code 0 also goes through the switch, so a success code yields its own message rather
			// than null.
			case ERROR_CODE_OK:
				err = context.getString(R.string.server_err_code_0);
				break;
			case ERROR_CODE_39904:
				err = context.getString(R.string.server_err_code_39904);
				break;
			case ERROR_CODE_102119:
				err = context.getString(R.string.server_err_code_102119);
				break;
			default:
                // Example: code 12345 yields "[12345]" followed by the generic unknown-error
                // string.
                err = "[" + errcode +"]" + context.getString(R.string.server_err_unkonw);
				break;
			}
			// Runs every time the lookup misses, after the fallback text is chosen; the returned
			// text is already fixed at this point.
			DataSrcManager.getInstance().initErrorCode();
			WinLog.t(" errcode is:" + errcode);
			WinLog.t("err string is: " + err);
		}

		return err;
	}

	/**
	 * 根据服务器提供的错误id获取当地的错误提醒
	 * 
	 * @param context
	 * @param mBizErrcode
	 * @return
	 */
	public static String getDescByErrorId(Context context, int mBizErrcode) {
		// Same as getErrorDesc with the arguments in the opposite order.
		return ErrorInfoConstants.getErrorDesc(mBizErrcode, context);
	}


}
