package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

/**
 * 我的信息接口
 * */
public interface IMyInfoImpl extends IShareWinWeakReferenceHelper {

	
	/**
	 * 显示保存成功 <br>
	 */
	void showSuccess();
	
	
	/**
	 * 错误信息 <br>
	 * 
	 * @param msg
	 */
	void showErrorMessage(String msg);
}
